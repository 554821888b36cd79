/*
 * Carries one WakeLockHolder reference, set once at construction.
 */
package locks;

import app.prefs.WakeLockHolder;

public final class WakeLockRequest {
    public final WakeLockHolder manager;

    public WakeLockRequest(WakeLockHolder manager) {
        this.manager = manager;
    }
}
