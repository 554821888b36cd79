package app.aead;

/** An AES-GCM-SIV key that passed its builder's size and id rules. */
public final class GcmSivKey {
}
