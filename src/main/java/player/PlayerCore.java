/*
 * Holds the player state as the application thread sees it, along with its listener registry.
 * applyState swaps in a new PlayerState and, after a position jump, sends event 11.
 * currentWindowIndex derives the window from the current state and falls back to
 * maskingWindowIndex when the timeline cannot place the period. setDeviceId is checked to run on
 * the playback looper's thread.
 */
package player;

import android.os.Looper;
import android.os.SystemClock;

import app.analytics.PlaybackEvent;
import app.format.TrackFormat;
import app.prefs.Notifier;

import analytics.AnalyticsCollector;

import callbacks.ListenerEvent;

import common.PeriodInfo;
import common.VideoDimensions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The player as its application thread sees it: the applied state, the updates still awaiting
 * acknowledgement, and the listeners that hear of changes.
 */
public final class PlayerCore {
    public final Clock clock = new Clock();
    public final Looper playbackLooper;
    public final Notifier listeners = new Notifier();
    /**
     * Built with this during field initialisation, before the constructor body sets playbackLooper
     * and state. The collector's constructor sees both as null.
     */
    public final AnalyticsCollector analytics = new AnalyticsCollector(this);
    public final List<SourceHolder> sourceHolders = new ArrayList<>();
    public final PeriodInfo period = new PeriodInfo();
    public Consumer<AudioCapabilityInfo> capabilitiesReceiver;
    public PlayerState state;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    /**
     * -1 means no masking index; currentWindowIndex clamps it up to 0.
     */
    public int maskingWindowIndex = -1;
    public long maskingPositionMs;
    public VideoDimensions videoSize;
    public TrackFormat videoFormat;
    public int deviceId;

    public PlayerCore(Looper playbackLooper, PlayerState state) {
        this.playbackLooper = playbackLooper;
        this.state = state;
    }

    /** The window holding the current period, else the masking index (or 0). */
    public int currentWindowIndex() {
        // Only a CombinedTimeline can map the period uid to a window. Any other timeline goes
        // straight to the fallback.
        int index = state.timeline instanceof CombinedTimeline
                ? ((CombinedTimeline) state.timeline).indexOfWindow(state.periodId.uid) : -1;
        // With no match, a masking index of -1 gives 0 and a masking index of 3 gives 3.
        return index >= 0 ? index : Math.max(maskingWindowIndex, 0);
    }

    /**
     * Makes newState the player's. A position discontinuity reaches the listeners as event 11, a
     * ListenerEvent timed at the new window, period and position, with the reason as its kind.
     */
    public void applyState(PlayerState newState, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityPositionMs, int discontinuityWindowIndex) {
        // The state is replaced before the event is sent, so a listener reading the player already
        // sees newState.
        state = newState;
        if (positionDiscontinuity) {
            // The event is timed with elapsedRealtime and the window index passed in, not with
            // currentWindowIndex.
            PlaybackEvent time = new PlaybackEvent(SystemClock.elapsedRealtime(), discontinuityWindowIndex,
                    newState.periodId, discontinuityPositionMs);
            listeners.send(11, new ListenerEvent(time, newState, discontinuityReason));
        }
    }

    /** Runs on the playback thread only. */
    public void setDeviceId(int deviceId) {
        // True only on the thread whose looper is playbackLooper; pc.h_2.w gets that result before
        // the field is written.
        pc.h_2.w(Looper.myLooper() == playbackLooper);
        this.deviceId = deviceId;
    }
}
