/*
 * The variant a SivParams carries, one of three output prefix kinds.
 */
package app.siv;

/** AES-SIV output prefix variants. */
public enum SivVariant {
    NO_PREFIX, CRUNCHY, TINK
}
