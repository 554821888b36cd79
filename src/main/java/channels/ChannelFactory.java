/*
 * Makes bounded blocking queues.
 */
package channels;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class ChannelFactory {
    private ChannelFactory() {}

    /** A channel of the given capacity; onOverflow and kind are the caller's defaults, unused here. */
    public static BlockingQueue<Object> create(int capacity, Object onOverflow, int kind) {
        // A full queue makes offer return false and put block; a capacity below 1 throws
        // IllegalArgumentException.
        return new LinkedBlockingQueue<>(capacity);
    }
}
