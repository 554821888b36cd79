package extractor;

/**
 * A parser made by a ParserFactory.
 */
public interface Parser {
}
