/*
 * Immutable key with a Long value, compared and hashed by both fields.
 */
package app.prefs;

public final class Preference {

    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Produces text such as Preference(key=a, value=5).
     */
    public final String toString() {

        StringBuilder info = new StringBuilder();
        info.append("Preference");
        info.append("(key=");
        info.append(this.key);
        info.append(", value=");
        info.append(this.value);
        info.append(")");

        return info.toString();
    }

    /**
     * Computes key hash times 31 plus value hash; both fields must be non-null or this throws.
     */
    public final int hashCode() {
        return key.hashCode() * 31 + value.hashCode();
    }

    /**
     * Equal when it is the same instance or another Preference whose key and value both match.
     */
    public final boolean equals(Object entry) {
        if (this != entry) {
            if (entry instanceof Preference) {
                Preference compare = (Preference) entry;
                if (!key.equals(compare.key) || !value.equals(compare.value)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }
}
