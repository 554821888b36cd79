/*
 * Holds one mutable PeriodId, which is null until some caller assigns it.
 */
package player;

import media.PeriodId;

/** The periods the analytics collector tracks; renderers read from readingPeriodId. */
public final class PeriodQueue {
    public PeriodId readingPeriodId;
}
