/*
 * Immutable record of a context, a provider and a kind number, all set once in the constructor.
 */
package env;

import android.content.Context;

import app.storage.SecureStorageCipher;

/** One part of a kind-1 MultiStore: the application context and the provider it serves, by kind. */
public final class ContextComponent {
    public final Context context;
    public final SecureStorageCipher provider;
    public final int kind;

    public ContextComponent(Context context, SecureStorageCipher provider, int kind) {
        this.context = context;
        this.provider = provider;
        this.kind = kind;
    }
}
