/*
 * The first set timestamp after a reset fixes an offset, and every later timestamp gets that
 * offset added, so the spacing between samples stays the same. All methods lock the adjuster, so
 * threads share one offset.
 */
package app.media;

/**
 * Shifts stream timestamps so that the first sample lands on a chosen time.
 * -9223372036854775807 marks an unset time.
 */
public final class TimestampAdjuster {

    public long firstSampleTimestampUs;
    public long timestampOffsetUs = -9223372036854775807L;
    public long lastUnadjustedTimestampUs = -9223372036854775807L;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        reset(firstSampleTimestampUs);
    }

    /** Starts over: the next adjusted sample sets a new offset. */
    public synchronized void reset(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        timestampOffsetUs = -9223372036854775807L;
        lastUnadjustedTimestampUs = -9223372036854775807L;
    }

    public synchronized long getFirstSampleTimestampUs() {
        return firstSampleTimestampUs;
    }

    public synchronized long adjustSampleTimestamp(long timeUs) {
        // An unset input passes through unchanged and neither sets the offset nor updates
        // lastUnadjustedTimestampUs.
        if (timeUs == -9223372036854775807L) {
            return timeUs;
        }
        if (timestampOffsetUs == -9223372036854775807L) {
            // Example: firstSampleTimestampUs 0 and a first sample at 90000 give an offset of
            // -90000, so a later 93000 maps to 3000.
            timestampOffsetUs = firstSampleTimestampUs - timeUs;
        }
        lastUnadjustedTimestampUs = timeUs;
        return timeUs + timestampOffsetUs;
    }
}
