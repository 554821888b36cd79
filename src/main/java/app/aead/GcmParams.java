/*
 * Immutable pair of AES-GCM key size in bytes and prefix variant. The constructor stores both
 * without checking the size.
 */
package app.aead;

/** AES-GCM parameters: key size in bytes and output prefix variant. */
public final class GcmParams {

    public final int keySizeBytes;
    public final AeadVariant variant;

    public GcmParams(int keySizeBytes, AeadVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
