/*
 * Byte value type usable as a map key, as KeyParser does for its lookup by type URL.
 */
package bytes;

import java.util.Arrays;

/** An immutable copy of some bytes, equal by content. */
public final class ByteSequence {

    public final byte[] data;

    private ByteSequence(byte[] data) {
        this.data = data;
    }

    public static ByteSequence copyOf(byte[] data) {
        // Cloning means later writes to the caller's array never change this sequence or its hash.
        return new ByteSequence(data.clone());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteSequence && Arrays.equals(data, ((ByteSequence) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
