/*
 * Four initially empty raw maps for key, parser, parameter and serializer entries; the references
 * are final but their contents change.
 */
package serialization;

import java.util.HashMap;

/** The registries a serialization store (MultiStore kind 8) starts from, keyed by RegistryKey. */
public final class SerializationRegistry {

    public final HashMap keyEntries = new HashMap();
    public final HashMap parsers = new HashMap();
    public final HashMap parameterEntries = new HashMap();
    public final HashMap serializers = new HashMap();
}
