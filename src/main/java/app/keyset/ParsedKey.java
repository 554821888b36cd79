/*
 * Keeps the serialized key data a parser read, so key types that extend it still have it.
 */
package app.keyset;

import app.serialization.ProtoKeyData;

/** A key a registered parser read from its serialized form; key types may extend it. */
public class ParsedKey {

    public final ProtoKeyData data;

    public ParsedKey(ProtoKeyData data) {
        this.data = data;
    }
}
