/*
 * Adds no state or behavior of its own; the primitives, output prefix and key go straight to
 * SetEntry.
 */
package app.keyset;

import app.proto.KeysetKeyProto;

import keyset.SetEntry;

/** The entry SetBuilder makes for each key; the builder's primary is one of them. */
public final class PrimaryEntry extends SetEntry {

    public PrimaryEntry(Object fullPrimitive, Object legacyPrimitive, byte[] outputPrefix, KeysetKeyProto key) {
        super(fullPrimitive, legacyPrimitive, outputPrefix, key);
    }
}
