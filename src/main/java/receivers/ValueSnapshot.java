/*
 * Holds one value captured at construction in a public final field.
 */
package receivers;

public final class ValueSnapshot {
    public final Object value;

    public ValueSnapshot(Object value) {
        this.value = value;
    }
}
