/*
 * For kind 0, addPrimitive computes each key's output prefix, files the entry both in the
 * per-prefix map and in the ordered list, and records the primary. The caller must assign
 * primitives and entriesInOrder before the first call. For any other kind, get returns whatever
 * the source, a ValueSource, yields.
 */
package app.build;

import app.annotation.KeyAnnotations;
import app.inject.ValueSource;
import app.keyset.PrimaryEntry;
import app.proto.KeysetKeyProto;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import keyset.PrefixKey;
import keyset.SetEntry;

/**
 * Kind 0 collects a primitive set: entries by output prefix, in keyset order, and the primary.
 * Other kinds provide the value of their source.
 */
public final class SetBuilder {

    /**
     * Chooses which half of the class is used; the methods here never check it.
     */
    public final int kind;
    public final Object source;

    /**
     * Null until the caller assigns it. Keys that share a prefix, such as several RAW keys with
     * the empty prefix, share one list.
     */
    public ConcurrentHashMap<PrefixKey, List<SetEntry>> primitives;
    public ArrayList<SetEntry> entriesInOrder;
    public PrimaryEntry primary;
    public KeyAnnotations annotations;
    public Class primitiveClass;

    public SetBuilder(int kind) {
        this(kind, null);
    }

    public SetBuilder(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Throws ClassCastException unless source is a ValueSource, and NullPointerException when the
     * one-argument constructor was used.
     */
    public Object get() {
        return ((ValueSource) source).get();
    }

    public void addPrimitive(Object fullPrimitive, Object legacyPrimitive, KeysetKeyProto key, boolean isPrimary)
            throws GeneralSecurityException {
        // The prefix is computed first, so an unknown prefix type throws before anything is added
        // to either collection.
        PrimaryEntry entry = new PrimaryEntry(fullPrimitive, legacyPrimitive, outputPrefix(key), key);
        primitives.computeIfAbsent(new PrefixKey(entry.outputPrefix), prefix -> new ArrayList<>()).add(entry);
        entriesInOrder.add(entry);
        // A later primary replaces an earlier one.
        if (isPrimary) {
            primary = entry;
        }
    }

    // TINK: 0x01 and the big-endian key id; LEGACY and CRUNCHY: 0x00 and the id; RAW: nothing.
    private static byte[] outputPrefix(KeysetKeyProto key) throws GeneralSecurityException {
        switch (key.getOutputPrefixType()) {
            case TINK:
                // Key id 0x01020304 gives the bytes 01 01 02 03 04, because putInt writes
                // big-endian, the ByteBuffer default.
                return ByteBuffer.allocate(5).put((byte) 1).putInt(key.getKeyId()).array();
            case LEGACY:
            case CRUNCHY:
                return ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
            case RAW:
                return new byte[0];
            default:
                throw new GeneralSecurityException("unknown output prefix type");
        }
    }
}
