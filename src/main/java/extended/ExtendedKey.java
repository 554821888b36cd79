/*
 * Pairs a name with an optional TypedKey built from that name.
 */
package extended;

import pairs.TypedKey;

/** A key of an ImmutableMap; a nested key (one holding a map of its own) has no plain TypedKey. */
public final class ExtendedKey {
    public final String name;
    private final TypedKey key;

    public ExtendedKey(String name, boolean nested) {
        this.name = name;
        // Nested keys store null, so toKey returns null for them.
        this.key = nested ? null : new TypedKey(name);
    }

    public TypedKey toKey() {
        return key;
    }
}
