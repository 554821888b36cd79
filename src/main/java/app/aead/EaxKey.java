package app.aead;

/** An AES-EAX key that passed its builder's size and id rules. */
public final class EaxKey {
}
