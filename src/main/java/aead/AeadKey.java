/*
 * Immutable bundle of an AES-CTR-HMAC key. The constructor stores its five arguments without any
 * checks, so every rule on sizes, prefix and id has to be applied before it is called.
 */
package aead;

import bytes.ByteSequence;

/** An AES-CTR-HMAC AEAD key that passed MultiStore.buildKey's rules: its parameters, key bytes, output prefix and id. */
public final class AeadKey {

    public final AeadParameters parameters;
    public final ByteSequence aesKeyBytes;
    public final ByteSequence hmacKeyBytes;
    public final ByteSequence outputPrefix;
    /**
     * Boxed, so it can hold null as well as an id.
     */
    public final Integer idRequirement;

    public AeadKey(AeadParameters parameters, ByteSequence aesKeyBytes, ByteSequence hmacKeyBytes,
            ByteSequence outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.aesKeyBytes = aesKeyBytes;
        this.hmacKeyBytes = hmacKeyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
