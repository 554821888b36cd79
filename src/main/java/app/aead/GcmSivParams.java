/*
 * Immutable pair of AES-GCM-SIV key size in bytes and prefix variant. The constructor stores both
 * without checking the size.
 */
package app.aead;

/** AES-GCM-SIV parameters: key size in bytes and output prefix variant. */
public final class GcmSivParams {

    public final int keySizeBytes;
    public final AeadVariant variant;

    public GcmSivParams(int keySizeBytes, AeadVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
