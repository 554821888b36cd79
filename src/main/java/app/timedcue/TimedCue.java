/*
 * Immutable cue with its display interval in microseconds; IndexedComparator orders these by
 * startTimeUs.
 */
package app.timedcue;

import app.cue.CueData;

/**
 * A cue shown from startTimeUs up to, not including, endTimeUs.
 */
public final class TimedCue {

    public final CueData cue;
    public final long startTimeUs;
    public final long endTimeUs;

    public TimedCue(CueData cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
