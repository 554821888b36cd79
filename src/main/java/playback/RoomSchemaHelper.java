package playback;

/** Holds one value for its reader: key bytes (a ByteSequence) for MultiStore.buildKey, or a marker of its kind. */
public final class RoomSchemaHelper {

    public Object content;
    public int kind;

    public RoomSchemaHelper(Object content) {
        this.content = content;
    }

    public RoomSchemaHelper(int kind) {
        this.kind = kind;
    }
}
