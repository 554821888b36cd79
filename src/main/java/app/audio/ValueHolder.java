/*
 * One mutable public slot; each reader casts value to the type it expects.
 */
package app.audio;

/** Holds one value for its reader: key bytes (a ByteSeq) for the key builders, a listener registry for layout info. */
public final class ValueHolder {

    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
