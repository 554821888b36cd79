/*
 * The constants must stay in this order, because parsing indexes values() by the wire number.
 */
package app.proto;

/** Tink's OutputPrefixType; the ordinal is the wire value. */
public enum PrefixType {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
