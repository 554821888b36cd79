/*
 * Immutable key and value strings, fixed at construction.
 */
package app.prefs;

public final class NamedValue {

    public final String key;
    public final String value;

    public NamedValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
