/*
 * Wraps a byte array so that maps compare keys by their bytes, not by array identity.
 */
package keyset;

import java.util.Arrays;

/** An output prefix as a map key, equal by content. */
public final class PrefixKey {

    private final byte[] prefix;

    public PrefixKey(byte[] prefix) {
        // The clone keeps later writes to the caller's array from changing this key's hash after
        // insertion.
        this.prefix = prefix.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PrefixKey && Arrays.equals(prefix, ((PrefixKey) other).prefix);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(prefix);
    }
}
