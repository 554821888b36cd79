/*
 * Closable source that fills a slice of a caller's byte array.
 */
package stream;

import java.io.Closeable;
import java.io.IOException;

public interface StreamSource extends Closeable {
    /** Reads up to count bytes into buffer; -1 at the end of the stream. */
    int read(byte[] buffer, int offset, int count) throws IOException;
}
