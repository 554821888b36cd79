// Stand-in for the collection library's immutable map built from an array of alternating keys and values.
package b6;

import app.db.mixed.MixedHelper;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class d1_2 extends AbstractMap<Object, Object> {
    private final Map<Object, Object> entries;

    private d1_2(Map<Object, Object> entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    /**
     * Entries keep their first position. A repeated key takes the later value and is recorded once in
     * the builder's second, for the builder to throw when it builds strictly.
     */
    public static d1_2 c(int size, Object[] keysAndValues, MixedHelper builder) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            Object key = keysAndValues[2 * i];
            Object value = keysAndValues[2 * i + 1];
            r_2.c(key, value);
            Object previous = map.put(key, value);
            if (previous != null && builder.second == null) {
                builder.second = new k0_2(key, previous, value);
            }
        }
        return new d1_2(map);
    }

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return entries.entrySet();
    }
}
