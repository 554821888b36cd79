/*
 * Reads bytes from the input stream of the socket in a store's first field; closing shares the
 * AtomicInteger in its second field with the writing side.
 */
package socketio;

import app.prefs.MultiStore;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import stream.StreamSource;

/** The reading side of a kind-13 MultiStore's socket. */
public final class SocketSource implements StreamSource {
    private final MultiStore store;
    private final InputStream input;

    public SocketSource(MultiStore store) throws IOException {
        this.store = store;
        input = ((Socket) store.first).getInputStream();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        // Passes InputStream.read's result straight through, including -1 at end of stream.
        return input.read(buffer, offset, count);
    }

    /** Shuts the input down; the socket closes once its sink is closed too (bit 1 of second). */
    @Override
    public void close() throws IOException {
        Socket socket = (Socket) store.first;
        // Sets bit 2 and reads the old bits atomically, so a repeated close returns early.
        int bits = ((AtomicInteger) store.second).getAndUpdate(value -> value | 2);
        if ((bits & 2) != 0) {
            return;
        }
        if ((bits & 1) != 0) {
            socket.close();
        } else {
            socket.shutdownInput();
        }
    }
}
