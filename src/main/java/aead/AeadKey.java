package aead;

/** An AES-CTR-HMAC AEAD key that passed MultiStore.buildKey's rules. */
public final class AeadKey {
}
