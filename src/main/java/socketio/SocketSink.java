/*
 * Writes bytes straight to the output stream of the socket in a store's first field; closing
 * coordinates with the reading side through the AtomicInteger in its second field.
 */
package socketio;

import app.prefs.MultiStore;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import stream.StreamSink;

/** The writing side of a kind-13 MultiStore's socket. */
public final class SocketSink implements StreamSink {
    private final MultiStore store;
    private final OutputStream output;

    public SocketSink(MultiStore store) throws IOException {
        this.store = store;
        output = ((Socket) store.first).getOutputStream();
    }

    @Override
    public void write(byte[] data, int offset, int count) throws IOException {
        output.write(data, offset, count);
    }

    @Override
    public void flush() throws IOException {
        output.flush();
    }

    /** Shuts the output down; the socket closes once its source is closed too (bit 2 of second). */
    @Override
    public void close() throws IOException {
        Socket socket = (Socket) store.first;
        // Atomically sets bit 1 and returns the old bits, so only the first sink close sees bit 1
        // clear.
        int bits = ((AtomicInteger) store.second).getAndUpdate(value -> value | 1);
        if ((bits & 1) != 0) {
            return;
        }
        // The source is already closed, so the whole socket closes instead of half-closing.
        if ((bits & 2) != 0) {
            socket.close();
        } else {
            socket.shutdownOutput();
        }
    }
}
