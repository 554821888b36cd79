/*
 * Base for parsers that turn serialized ProtoKeyData into a ParsedKey; each instance carries the
 * fixed object id it is registered under, exposed as a final field.
 */
package serialization;

import app.keyset.ParsedKey;
import app.serialization.ProtoKeyData;

import bytes.ByteSequence;

import java.security.GeneralSecurityException;

/** Parses serialized keys whose object id (type URL bytes) it is registered under. */
public abstract class KeyParser {

    public final ByteSequence objectId;

    protected KeyParser(ByteSequence objectId) {
        this.objectId = objectId;
    }

    public abstract ParsedKey parseKey(ProtoKeyData serialized) throws GeneralSecurityException;
}
