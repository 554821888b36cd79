/*
 * Immutable pair of context and provider, like ContextComponent without the kind.
 */
package env;

import android.content.Context;

import app.storage.SecureStorageCipher;

/** The application context and provider a kind-1 MultiStore describes. */
public final class ContextInfo {
    public final Context context;
    public final SecureStorageCipher provider;

    public ContextInfo(Context context, SecureStorageCipher provider) {
        this.context = context;
        this.provider = provider;
    }
}
