/*
 * Holds only pendingCount, which starts at zero; the object's own lock guards it.
 */
package app.playback;

/** One session's stats; pendingCount is changed under this object's lock. */
public final class SessionStats {
    public int pendingCount;
}
