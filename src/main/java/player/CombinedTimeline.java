/*
 * Chains several MediaTimelines and answers period queries by finding the first member that
 * contains the uid. The super constructor gets empty arrays, so only these overrides reach the
 * members' data.
 */
package player;

import common.MediaTimeline;
import common.PeriodInfo;

/** The timelines of the playlist's sources one after another; each is one window. */
public final class CombinedTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public CombinedTimeline(MediaTimeline... timelines) {
        super(new Object[0], new long[0]);
        this.timelines = timelines;
    }

    @Override
    public boolean isEmpty() {
        // Empty only when every member is empty; an instance with no members also counts as empty.
        for (MediaTimeline timeline : timelines) {
            if (!timeline.isEmpty()) return false;
        }
        return true;
    }

    @Override
    public boolean hasPeriod(Object uid) {
        return indexOfWindow(uid) >= 0;
    }

    @Override
    public PeriodInfo fillPeriod(Object uid, PeriodInfo period) {
        int window = indexOfWindow(uid);
        // An unknown uid falls back to the base implementation, whose data is empty.
        return window < 0 ? super.fillPeriod(uid, period) : timelines[window].fillPeriod(uid, period);
    }

    /** The index of the timeline holding the period, or -1. */
    public int indexOfWindow(Object uid) {
        // A linear scan. If two members hold the same uid, the lower index wins.
        for (int index = 0; index < timelines.length; index++) {
            if (timelines[index].hasPeriod(uid)) return index;
        }
        return -1;
    }
}
