package app.siv;

/** An AES-SIV key that passed its builder's size and id rules. */
public final class SivKey {
}
