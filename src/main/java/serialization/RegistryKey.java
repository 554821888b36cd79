/*
 * Identifies a registry slot by target class and object id together; equals and hashCode both use
 * the pair, so it works as a HashMap key, and toString names both for error messages.
 */
package serialization;

import bytes.ByteSequence;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

/** A registry slot: the target class and the object id (type URL bytes), equal by both. */
public final class RegistryKey {

    private final Class type;
    private final ByteSequence objectId;

    public RegistryKey(Class type, ByteSequence objectId) {
        this.type = type;
        this.objectId = objectId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RegistryKey && type.equals(((RegistryKey) other).type)
                && objectId.equals(((RegistryKey) other).objectId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, objectId);
    }

    @Override
    public String toString() {
        // Prints the id bytes as UTF-8, e.g. SerializerTarget, object id full.
        return type.getSimpleName() + ", object id " + new String(objectId.data, StandardCharsets.UTF_8);
    }
}
