/*
 * An immutable snapshot of a timeline, the current period and two long positions. A change means a
 * new instance, as applyState expects.
 */
package player;

import common.MediaTimeline;

import media.PeriodId;

public final class PlayerState {
    public final MediaTimeline timeline;
    public final PeriodId periodId;
    public final long startPositionUs;
    public final long positionUs;

    public PlayerState(MediaTimeline timeline, PeriodId periodId, long startPositionUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.positionUs = positionUs;
    }
}
