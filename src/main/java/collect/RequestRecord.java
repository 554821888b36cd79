/*
 * RecordCollection subtype; EMPTY is one shared zero-length instance.
 */
package collect;

/** The records of one request. */
public final class RequestRecord extends RecordCollection {
    public static final RequestRecord EMPTY = new RequestRecord(new Object[0]);

    public RequestRecord(Object[] items) {
        super(items);
    }
}
