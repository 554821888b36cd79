/*
 * Holds two maps. The first maps a type URL to a primitive class and a factory that builds a
 * legacy primitive from key bytes. The second maps a (key class, primitive class) pair to a
 * constructor for parsed keys. The static lookups always read the instance currently in
 * keyManagerRegistry, so registering on any other instance does not affect them.
 */
package app.keyset;

import app.bytes.ByteSeq;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

/** Key managers by type URL (legacy primitives from key bytes) and primitive constructors for parsed keys. */
public final class KeyRegistry {

    public static final AtomicReference<KeyRegistry> keyManagerRegistry = new AtomicReference<>(new KeyRegistry());

    private final Map<String, Map.Entry<Class, Function<ByteSeq, Object>>> keyManagers = new ConcurrentHashMap<>();
    private final Map<List<Class>, Function<ParsedKey, Object>> constructors = new ConcurrentHashMap<>();

    public void registerKeyManager(String typeUrl, Class primitiveClass, Function<ByteSeq, Object> manager) {
        // Replaces any manager already registered for this type URL.
        keyManagers.put(typeUrl, Map.entry(primitiveClass, manager));
    }

    public void registerPrimitiveConstructor(Class keyClass, Class primitiveClass, Function<ParsedKey, Object> constructor) {
        // Lookup uses the key's exact runtime class, so a constructor registered for a key class
        // does not serve its subclasses.
        constructors.put(List.of(keyClass, primitiveClass), constructor);
    }

    public static Object getPrimitive(String typeUrl, ByteSeq value, Class primitiveClass) throws GeneralSecurityException {
        Map.Entry<Class, Function<ByteSeq, Object>> manager = keyManagerRegistry.get().keyManagers.get(typeUrl);
        if (manager == null) {
            throw new GeneralSecurityException("No key manager found for key type " + typeUrl);
        }
        // Exact class equality, so asking for a superclass or interface of the registered class is
        // rejected.
        if (!manager.getKey().equals(primitiveClass)) {
            throw new GeneralSecurityException("Primitive type " + primitiveClass.getName()
                    + " not supported by key manager of type " + typeUrl);
        }
        return manager.getValue().apply(value);
    }

    public static Object getFullPrimitive(ParsedKey key, Class primitiveClass) throws GeneralSecurityException {
        // List.of compares element by element, so this pair matches the one built at registration.
        // A null primitiveClass throws NullPointerException.
        Function<ParsedKey, Object> constructor = keyManagerRegistry.get().constructors.get(List.of(key.getClass(), primitiveClass));
        if (constructor == null) {
            throw new GeneralSecurityException("No primitive constructor for " + key.getClass().getName()
                    + " and " + primitiveClass.getName());
        }
        return constructor.apply(key);
    }
}
