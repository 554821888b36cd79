/*
 * Carries only the object id a serializer is registered under, fixed at construction.
 */
package serialization;

import bytes.ByteSequence;

/** A key serializer as registered by object id. */
public final class KeySerializer {

    public final ByteSequence objectId;

    public KeySerializer(ByteSequence objectId) {
        this.objectId = objectId;
    }
}
