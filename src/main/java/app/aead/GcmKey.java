package app.aead;

/** An AES-GCM key that passed its builder's size and id rules. */
public final class GcmKey {
}
