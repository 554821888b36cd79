package app.media.seek;

import android.util.Pair;

import extractor.SeekPoint;
import extractor.SeekPoints;
import util.ByteUtil;

/**
 * A seek map that interpolates between reference byte positions and reference times.
 */
public final class IndexSeekMap implements SeekMap {

    public final long[] positions;
    public final long[] timesMs;
    public final long durationUs;

    /**
     * Constructs an instance.
     *
     * @param durationUs The duration in microseconds, or -9223372036854775807 if the duration is unknown,
     *                   in which case the last reference time is used.
     * @param positions  The reference byte positions.
     * @param timesMs    The reference times matching {@code positions}.
     */
    public IndexSeekMap(long durationUs, long[] positions, long[] timesMs) {
        this.positions = positions;
        this.timesMs = timesMs;
        // An unknown duration takes the last reference time, so timesMs must not be empty here.
        this.durationUs = durationUs == -9223372036854775807L
                ? ByteUtil.msToUs(timesMs[timesMs.length - 1]) : durationUs;
    }

    /**
     * Linearly interpolates between two reference arrays.
     *
     * @param x  The value to look up in {@code xs}.
     * @param xs The reference values searched for {@code x}.
     * @param ys The reference values matching {@code xs}.
     * @return {@code x} and its interpolated counterpart, or the last reference pair if the
     * floor entry of {@code x} is the last one in {@code xs}.
     */
    public static Pair interpolate(long x, long[] xs, long[] ys) {
        int startIndex = ByteUtil.binarySearchFloor(xs, x, true);
        long segmentStartX = xs[startIndex];
        long segmentStartY = ys[startIndex];
        // Past the last reference, the last reference pair is returned instead of x, so lookups
        // clamp to the final entry.
        if (startIndex == xs.length - 1) {
            return new Pair(segmentStartX, segmentStartY);
        } else {
            long segmentEndX = xs[startIndex + 1];
            long segmentEndY = ys[startIndex + 1];
            // Equal neighbouring references would divide by zero, so they resolve to the segment
            // start.
            double fractionWithinSegment = segmentEndX == segmentStartX ? 0.0
                    : ((double) x - segmentStartX) / (segmentEndX - segmentStartX);
            // For example, xs {0, 1000} and ys {0, 5000} with x 250 gives a fraction of 0.25 and a
            // result of 1250. The cast truncates toward zero.
            return new Pair<>(x, ((long) (fractionWithinSegment
                    * (segmentEndY - segmentStartY))) + segmentStartY);
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getTimeUs(long position) {
        // Interpolates from positions into timesMs, so the result has millisecond resolution
        // before conversion to us.
        return ByteUtil.msToUs((Long) IndexSeekMap.interpolate(position, this.positions, this.timesMs).second);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // The target is clamped to [0, durationUs] and converted to ms. The returned time is the
        // clamped ms value, or the last reference time, scaled back to us, and never the exact
        // requested time.
        Pair<Long, Long> timeMsPositionPair = IndexSeekMap.interpolate(
                ByteUtil.usToMs(ByteUtil.constrainValue(timeUs, 0L, durationUs)),
                timesMs, positions);
        SeekPoint seekPoint = new SeekPoint(ByteUtil.msToUs(timeMsPositionPair.first),
                timeMsPositionPair.second);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public int getBitrate() {
        // Bitrate unknown.
        return -2147483647;
    }

    @Override
    public long getKnownLength() {
        return -1L;
    }
}
