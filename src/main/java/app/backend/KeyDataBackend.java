/*
 * Implementations turn a ParsedKey into its ProtoKeyData or throw GeneralSecurityException.
 */
package app.backend;

import app.keyset.ParsedKey;
import app.serialization.ProtoKeyData;

import java.security.GeneralSecurityException;

/** Serializes parsed keys into key data. */
public interface KeyDataBackend {

    ProtoKeyData getKeyData(ParsedKey key) throws GeneralSecurityException;
}
