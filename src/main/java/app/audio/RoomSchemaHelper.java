package app.audio;

/** Holds one value for its reader: key bytes (a ByteSeq) for the key builders, a listener registry for layout info. */
public final class RoomSchemaHelper {

    public Object value;

    public RoomSchemaHelper(Object value) {
        this.value = value;
    }
}
