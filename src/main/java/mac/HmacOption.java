/*
 * One enum mixes both groups of options; HmacParameters takes a value from each.
 */
package mac;

/** HMAC hash types and output prefix variants. */
public enum HmacOption {
    SHA1, SHA224, SHA256, SHA384, SHA512,
    TINK, CRUNCHY, LEGACY, NO_PREFIX
}
