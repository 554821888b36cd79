/*
 * Immutable pair of AES-EAX key size in bytes and prefix variant. The constructor stores both
 * without checking the size.
 */
package app.aead;

/** AES-EAX parameters: key size in bytes and output prefix variant. */
public final class EaxParams {

    public final int keySizeBytes;
    public final AeadVariant variant;

    public EaxParams(int keySizeBytes, AeadVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
