/*
 * Read-only TypedMap built by TypedMapBuilder.
 */
package common;

import java.util.Collections;
import java.util.Map;

import pairs.TypedKey;

public final class BuiltTypedMap implements TypedMap {
    private final Map<TypedKey, Object> entries;

    public BuiltTypedMap(Map<TypedKey, Object> entries) {
        // The wrapper blocks writes through this map; for a missing key, get returns null.
        this.entries = Collections.unmodifiableMap(entries);
    }

    @Override
    public Object get(TypedKey key) {
        return entries.get(key);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
