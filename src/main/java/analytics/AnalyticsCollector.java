/*
 * Builds PlaybackEvent timestamps from the player's current state and sends events through its
 * Notifier. For each event id it remembers the timestamp of the last send.
 */
package analytics;

import android.os.SystemClock;

import app.analytics.PlaybackEvent;
import app.prefs.Notifier;

import media.PeriodId;

import player.PeriodQueue;
import player.PlayerCore;

import java.util.HashMap;

/** Times the player's events and hands them to its analytics listeners. */
public final class AnalyticsCollector {
    public final PlayerCore player;
    public final PeriodQueue periodQueue = new PeriodQueue();
    public final Notifier listeners = new Notifier();
    /** The time of the last event sent under each id. */
    public final HashMap<Integer, PlaybackEvent> eventTimes = new HashMap<>();

    public AnalyticsCollector(PlayerCore player) {
        this.player = player;
    }

    public PlaybackEvent currentEventTime() {
        return eventTimeFor(player.state.periodId);
    }

    public PlaybackEvent eventTimeFor(PeriodId periodId) {
        // Window index and position always come from the player's current state, even when
        // periodId names another period. The position is cut from microseconds to milliseconds by
        // integer division, so 1,234,567 us becomes 1234 ms.
        return new PlaybackEvent(SystemClock.elapsedRealtime(), player.currentWindowIndex(), periodId,
                player.state.positionUs / 1000);
    }

    public void sendEvent(PlaybackEvent time, int id, Object event) {
        // A later send under the same id replaces the stored time.
        eventTimes.put(id, time);
        listeners.send(id, event);
    }
}
