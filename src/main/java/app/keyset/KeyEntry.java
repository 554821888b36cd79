/*
 * Immutable holder of one ParsedKey.
 */
package app.keyset;

/** A parsed key of a keyset, at the index of its key. */
public final class KeyEntry {

    public final ParsedKey key;

    public KeyEntry(ParsedKey key) {
        this.key = key;
    }
}
