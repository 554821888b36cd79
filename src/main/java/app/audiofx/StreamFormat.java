/*
 * Immutable triple with no equals override, so formats compare by identity: a new StreamFormat(-1,
 * -1, -1) is not equal to the shared NOT_SET.
 */
package app.audiofx;

/** An audio stream's sample rate, channel count and encoding (-1 when not set). */
public final class StreamFormat {
    public static final StreamFormat NOT_SET = new StreamFormat(-1, -1, -1);

    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public StreamFormat(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }
}
