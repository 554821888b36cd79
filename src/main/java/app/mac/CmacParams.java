/*
 * Plain holder: nothing checks that the sizes are positive or that the variant is a CMAC_
 * constant.
 */
package app.mac;

/** AES-CMAC parameters: key and tag size in bytes and output prefix variant. */
public final class CmacParams {

    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final MacVariant variant;

    public CmacParams(int keySizeBytes, int tagSizeBytes, MacVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }
}
