/*
 * Millisecond clock whose source is chosen by kind.
 */
package app.time;

import android.os.SystemClock;

/** A clock in milliseconds: kind 9 reads the time since boot, any other kind the wall time. */
public final class TimeSource {
    public final int kind;

    public TimeSource(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, while
        // currentTimeMillis can jump when the system time is set.
        return kind == 9 ? SystemClock.elapsedRealtime() : System.currentTimeMillis();
    }
}
