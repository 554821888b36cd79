/*
 * The constants must stay in this order, because parsing indexes values() by the wire number.
 */
package app.proto;

/** Tink's KeyStatusType; the ordinal is the wire value. */
public enum KeyState {
    UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED
}
