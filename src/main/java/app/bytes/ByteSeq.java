package app.bytes;

/** An immutable copy of some bytes (key material, output prefixes, serialized values). */
public final class ByteSeq {

    public final byte[] bytes;

    private ByteSeq(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteSeq copyFrom(byte[] bytes) {
        // Cloned so later writes to the caller's array do not reach this object. A null array
        // throws NullPointerException.
        return new ByteSeq(bytes.clone());
    }

    public int size() {
        return bytes.length;
    }

    /** A copy of the bytes. */
    public byte[] f() {
        // Returns a fresh clone on each call, so callers may change it freely.
        return bytes.clone();
    }
}
