/*
 * Plain holder with no checks: the size is stored as given and the variant may be any MacVariant.
 */
package app.mac;

/** HMAC parameters for buildHmacKey: key size in bytes and output prefix variant. */
public final class HmacParams {

    public final int keySizeBytes;
    public final MacVariant variant;

    public HmacParams(int keySizeBytes, MacVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
