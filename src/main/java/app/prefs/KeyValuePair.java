/*
 * Immutable pair of strings, set once in the constructor.
 */
package app.prefs;

public final class KeyValuePair {
    public final String first;
    public final String second;

    public KeyValuePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
