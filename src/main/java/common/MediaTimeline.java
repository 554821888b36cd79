/*
 * Holds a timeline as two parallel arrays, uid i matching offset i, and finds periods by equals
 * with a linear search.
 */
package common;

import java.util.Arrays;

/** A source's timeline: its periods' uids and each period's offset in its window. */
public class MediaTimeline {
    public final Object[] periodUids;
    public final long[] offsetsUs;

    public MediaTimeline(Object[] periodUids, long[] offsetsUs) {
        this.periodUids = periodUids;
        this.offsetsUs = offsetsUs;
    }

    public boolean isEmpty() {
        return periodUids.length == 0;
    }

    public boolean hasPeriod(Object uid) {
        return Arrays.asList(periodUids).contains(uid);
    }

    /** Sets the period's uid and offset; an unknown uid throws IllegalArgumentException. */
    public PeriodInfo fillPeriod(Object uid, PeriodInfo period) {
        int index = Arrays.asList(periodUids).indexOf(uid);
        // e.g. with uids [a, b] and offsets [0, 5000000], filling for b gives offset 5000000,
        // while an absent uid gives index -1 and fails this check.
        pc.h_2.checkArgument(index >= 0);
        period.uid = uid;
        period.offsetUs = offsetsUs[index];
        return period;
    }
}
