/*
 * Wraps the whole array with position starting at 0; callers move position directly, and bytesLeft
 * is limit minus position.
 */
package app.media;

/**
 * Bytes with a read position and a limit.
 */
public final class ParsableByteArray {

    public final byte[] data;
    public int position;
    public final int limit;

    public ParsableByteArray(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }
}
