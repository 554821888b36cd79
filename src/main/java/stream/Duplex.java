/*
 * Pairs the reading and writing ends of one connection.
 */
package stream;

/** Both directions of one connection. */
public interface Duplex {
    StreamSource getReader();

    StreamSink getWriter();
}
