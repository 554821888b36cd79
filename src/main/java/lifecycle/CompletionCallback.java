/*
 * Holds three final values and has no behaviour: the host, the MultiStore and an int kind, all
 * read by whoever runs it.
 */
package lifecycle;

import androidx.fragment.app.r_2;

import app.prefs.MultiStore;

/** Registered on a scope's job by a kind-11 MultiStore: the host, the store and the callback kind. */
public final class CompletionCallback {
    public final r_2 host;
    public final MultiStore store;
    public final int kind;

    public CompletionCallback(r_2 host, MultiStore store, int kind) {
        this.host = host;
        this.store = store;
        this.kind = kind;
    }
}
