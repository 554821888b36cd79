/*
 * Maps a primitive class to the wrapper that builds it; Class keys match by identity.
 */
package app.serialization;

import app.keyset.PrimitiveSetWrapper;

import java.util.HashMap;

/** Primitive set wrappers by the primitive class they give. */
public final class WrapperRegistry {

    public final HashMap<Class, PrimitiveSetWrapper> wrappers = new HashMap<>();
}
