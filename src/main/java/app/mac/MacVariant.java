/*
 * The first four name CMAC variants and the last four HMAC ones.
 */
package app.mac;

/** AES-CMAC and HMAC output prefix variants. */
public enum MacVariant {
    CMAC_NO_PREFIX, CMAC_LEGACY, CMAC_CRUNCHY, CMAC_TINK,
    HMAC_NO_PREFIX, HMAC_LEGACY, HMAC_CRUNCHY, HMAC_TINK
}
