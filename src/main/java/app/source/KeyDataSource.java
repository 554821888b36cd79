/*
 * Contract for turning a parsed key back into its serialized ProtoKeyData, which may fail with
 * GeneralSecurityException.
 */
package app.source;

import app.keyset.ParsedKey;
import app.serialization.ProtoKeyData;

import java.security.GeneralSecurityException;

/** Gives the key data of a parsed key. */
public interface KeyDataSource {

    ProtoKeyData getKeyData(ParsedKey key) throws GeneralSecurityException;
}
