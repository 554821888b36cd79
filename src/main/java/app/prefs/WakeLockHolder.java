/*
 * Creates the lock from the power service; with reference counting off, one release frees it
 * however many times acquire was called.
 */
package app.prefs;

import android.content.Context;
import android.os.PowerManager;

/** Holds the player's partial wake lock, not reference counted. */
public final class WakeLockHolder {
    public final PowerManager.WakeLock wakeLock;

    public WakeLockHolder(Context context) {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
        wakeLock.setReferenceCounted(false);
    }
}
