/*
 * Immutable pair of an AES-SIV key size in bytes and a prefix variant, set once in the
 * constructor.
 */
package app.siv;

/** AES-SIV parameters: key size in bytes and output prefix variant. */
public final class SivParams {

    public final int keySizeBytes;
    public final SivVariant variant;

    public SivParams(int keySizeBytes, SivVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
