/*
 * Contract for getting a primitive object of a requested class from a parsed key.
 */
package app.source;

import app.keyset.ParsedKey;

import java.security.GeneralSecurityException;

/** Gives primitives of a class for parsed keys. */
public interface PrimitiveSource {

    Object getPrimitive(ParsedKey key, Class primitiveClass) throws GeneralSecurityException;
}
