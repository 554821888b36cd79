/*
 * Closable, flushable sink that writes a slice of a byte array.
 */
package stream;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface StreamSink extends Closeable, Flushable {
    void write(byte[] data, int offset, int count) throws IOException;
}
