/*
 * Keys compare and hash by name alone. name must be non-null, since both methods call methods on
 * it.
 */
package pairs;

/** A plain map key, equal to any key of the same name. */
public final class TypedKey {
    public final String name;

    public TypedKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypedKey && ((TypedKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
