/*
 * Keeps the platform PlaybackSession given to its constructor in a final field for reporting.
 */
package analytics;

import android.media.metrics.PlaybackSession;

/** Reports playback to the platform's media metrics session. */
public final class MetricsReporter {
    public final PlaybackSession session;

    public MetricsReporter(PlaybackSession session) {
        this.session = session;
    }
}
