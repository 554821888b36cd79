/*
 * Factory contract returning an array of parsers on each call.
 */
package extractor;

public interface ParserFactory {

    Parser[] createParsers();
}
