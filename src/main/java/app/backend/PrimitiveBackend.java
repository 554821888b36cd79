/*
 * Implementations build a primitive of the requested class for a ParsedKey or throw
 * GeneralSecurityException.
 */
package app.backend;

import app.keyset.ParsedKey;

import java.security.GeneralSecurityException;

/** Makes primitives of a class for parsed keys. */
public interface PrimitiveBackend {

    Object getPrimitive(ParsedKey key, Class primitiveClass) throws GeneralSecurityException;
}
