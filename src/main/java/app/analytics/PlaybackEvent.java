/*
 * Immutable timestamp that AnalyticsCollector builds from SystemClock.elapsedRealtime and the
 * player's state. Both times are in milliseconds.
 */
package app.analytics;

import media.PeriodId;

/** When an event happened: the elapsed realtime, and the window, period and position it concerns. */
public final class PlaybackEvent {
    public final long realtimeMs;
    public final int windowIndex;
    public final PeriodId periodId;
    /**
     * Derived from the player's microsecond position by integer division by 1000.
     */
    public final long positionMs;

    public PlaybackEvent(long realtimeMs, int windowIndex, PeriodId periodId, long positionMs) {
        this.realtimeMs = realtimeMs;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
        this.positionMs = positionMs;
    }
}
