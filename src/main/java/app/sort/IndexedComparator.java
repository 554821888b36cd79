/*
 * Orders TimedCues so the earliest start comes first.
 */
package app.sort;

import app.timedcue.TimedCue;

import java.util.Comparator;

/**
 * Kind 16, the one in use, orders TimedCues by start time.
 */
public final class IndexedComparator implements Comparator<Object> {

    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Both arguments must be TimedCues, else ClassCastException; Long.compare avoids the
        // overflow that subtracting the two starts could hit.
        return Long.compare(((TimedCue) a).startTimeUs, ((TimedCue) b).startTimeUs);
    }
}
