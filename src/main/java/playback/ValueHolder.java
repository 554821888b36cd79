/*
 * Each constructor sets one field; the other keeps its default, null content or kind 0.
 */
package playback;

/** Holds one value for its reader: key bytes (a ByteSequence) for MultiStore.buildKey, or a marker of its kind. */
public final class ValueHolder {

    public Object content;
    public int kind;

    public ValueHolder(Object content) {
        this.content = content;
    }

    public ValueHolder(int kind) {
        this.kind = kind;
    }
}
