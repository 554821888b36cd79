/*
 * An immutable holder of two byte sizes and two HmacOption values. Pass a variant option as
 * variant and a hash option as hashType, because nothing here checks the group.
 */
package mac;

/** HMAC parameters built by MultiStore.buildParameters. */
public final class HmacParameters {

    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final HmacOption variant;
    public final HmacOption hashType;

    public HmacParameters(int keySizeBytes, int tagSizeBytes, HmacOption variant, HmacOption hashType) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
        this.hashType = hashType;
    }
}
