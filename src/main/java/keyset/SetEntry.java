/*
 * A plain holder for one keyset key's two primitives, prefix bytes and proto entry. The fields are
 * final, but outputPrefix is stored without a copy, so its bytes can still change.
 */
package keyset;

import app.proto.KeysetKeyProto;

/** One key of a primitive set: its full and legacy primitives, output prefix and keyset entry. */
public class SetEntry {

    public final Object fullPrimitive;
    public final Object legacyPrimitive;
    public final byte[] outputPrefix;
    public final KeysetKeyProto key;

    public SetEntry(Object fullPrimitive, Object legacyPrimitive, byte[] outputPrefix, KeysetKeyProto key) {
        this.fullPrimitive = fullPrimitive;
        this.legacyPrimitive = legacyPrimitive;
        this.outputPrefix = outputPrefix;
        this.key = key;
    }
}
