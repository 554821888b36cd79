/*
 * Collects entries in insertion order and builds a BuiltTypedMap from them.
 */
package builders;

import common.BuiltTypedMap;

import java.util.LinkedHashMap;

import pairs.TypedKey;

public final class TypedMapBuilder {
    private final LinkedHashMap<TypedKey, Object> entries;

    public TypedMapBuilder(int expectedSize) {
        entries = new LinkedHashMap<>(expectedSize);
    }

    public TypedMapBuilder put(TypedKey key, Object value) {
        // A repeated key replaces the value but keeps its first position in the order.
        entries.put(key, value);
        return this;
    }

    public BuiltTypedMap build() {
        // Copying the entries means later puts on this builder never change maps already built.
        return new BuiltTypedMap(new LinkedHashMap<>(entries));
    }
}
