/*
 * The constants must stay in this order, because parsing indexes values() by the wire number.
 */
package app.proto;

/** Tink's KeyData.KeyMaterialType; the ordinal is the wire value. */
public enum MaterialType {
    UNKNOWN_KEYMATERIAL, SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE
}
