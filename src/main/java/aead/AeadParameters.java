/*
 * Immutable value read by AeadKey. The constructor stores both sizes and the variant as given,
 * with no range checks.
 */
package aead;

import app.aead.AeadVariant;

/** AES-CTR-HMAC AEAD parameters: both key sizes in bytes and the output prefix variant. */
public final class AeadParameters {

    public final int aesKeySize;
    public final int hmacKeySize;
    public final AeadVariant variant;

    public AeadParameters(int aesKeySize, int hmacKeySize, AeadVariant variant) {
        this.aesKeySize = aesKeySize;
        this.hmacKeySize = hmacKeySize;
        this.variant = variant;
    }
}
