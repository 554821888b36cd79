/*
 * Adapts a PrimitiveBackend to PrimitiveSource by passing each request straight through.
 */
package app.source;

import app.backend.PrimitiveBackend;
import app.keyset.ParsedKey;

import java.security.GeneralSecurityException;

/** Primitives from a store's backend. */
public final class PrimitiveSourceImpl implements PrimitiveSource {

    private final PrimitiveBackend backend;

    public PrimitiveSourceImpl(PrimitiveBackend backend) {
        this.backend = backend;
    }

    @Override
    public Object getPrimitive(ParsedKey key, Class primitiveClass) throws GeneralSecurityException {
        // Key and class go to the backend as they are; its result and exceptions reach the caller
        // unchanged.
        return backend.getPrimitive(key, primitiveClass);
    }
}
