/*
 * Adapts a KeyDataBackend to KeyDataSource by passing each request straight through.
 */
package app.source;

import app.backend.KeyDataBackend;
import app.keyset.ParsedKey;
import app.serialization.ProtoKeyData;

import java.security.GeneralSecurityException;

/** Key data from a store's backend. */
public final class KeyDataSourceImpl implements KeyDataSource {

    private final KeyDataBackend backend;

    public KeyDataSourceImpl(KeyDataBackend backend) {
        this.backend = backend;
    }

    @Override
    public ProtoKeyData getKeyData(ParsedKey key) throws GeneralSecurityException {
        // No caching or checks here; the backend's result and exceptions reach the caller
        // unchanged.
        return backend.getKeyData(key);
    }
}
