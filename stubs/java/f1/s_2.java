// Stand-in for the media library's parsable byte array: data (a), read position (b) and limit (c).
package f1;

public final class s_2 {

    public byte[] a = h0_2.b;
    public int b;
    public int c;

    /** Resets to size bytes from position 0, reusing the array when it is big enough. */
    public void J(int size) {
        K(a.length < size ? new byte[size] : a, size);
    }

    public void K(byte[] data, int limit) {
        a = data;
        c = limit;
        b = 0;
    }

    public void M(int position) {
        if (position < 0 || position > c) {
            throw new IllegalArgumentException();
        }
        b = position;
    }

    /** Bytes left between the position and the limit. */
    public int a() {
        return c - b;
    }
}
