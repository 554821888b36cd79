/*
 * Mutable output object that MediaTimeline.fillPeriod writes to and returns.
 */
package common;

/** A period filled in by a timeline: its uid and its offset from the start of its window. */
public final class PeriodInfo {
    public Object uid;
    public long offsetUs;
}
