/*
 * Implementations report seekability, duration, bitrate and known length, and the seek points for
 * a time.
 */
package app.media.seek;

import extractor.SeekPoints;

/**
 * Maps times to byte positions in a stream.
 */
public interface SeekMap {

    boolean isSeekable();

    long getDurationUs();

    long getTimeUs(long position);

    SeekPoints getSeekPoints(long timeUs);

    int getBitrate();

    long getKnownLength();
}
