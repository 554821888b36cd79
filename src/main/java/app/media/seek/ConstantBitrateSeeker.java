package app.media.seek;

import extractor.ExactSeekMap;
import extractor.SeekPoint;
import extractor.SeekPoints;

/**
 * Seeks within an input with a constant bitrate.
 */
public final class ConstantBitrateSeeker implements SeekMap, ExactSeekMap {

    public final long inputLength;
    public final long dataStart;
    public final int blockSize;
    public final int bitrateBps;
    public final boolean exact, seekWithoutLength;
    public final long dataSize, durationUs;

    public final int bitrate, rawBlockSize;

    public final boolean seekable;

    public final long knownLength, startOffset;

    /**
     * @param inputLength        The length of the stream in bytes, or -1 if the length of the stream is unknown.
     * @param firstFramePosition The position of the first frame in the stream.
     * @param bitrateBps         The bitrate in bits per second.
     * @param blockSize          The size of a block in bytes, or -1 if unknown, in which case a block size of 1
     *                           is used for seeking.
     * @param seekWithoutLength  Whether seeking is allowed when the length of the stream is unknown.
     * @param exact              The value returned by {@link #isExact()}.
     */
    public ConstantBitrateSeeker(long inputLength, long firstFramePosition, int bitrateBps, int blockSize,
                                 boolean seekWithoutLength, boolean exact) {
        this.inputLength = inputLength;
        this.dataStart = firstFramePosition;
        // A block size of -1 becomes 1 so that the division and rounding in getSeekPoints work;
        // rawBlockSize keeps the value as passed.
        this.blockSize = blockSize == -1 ? 1 : blockSize;
        this.bitrateBps = bitrateBps;
        this.seekWithoutLength = seekWithoutLength;
        this.exact = exact;
        if (inputLength == -1L) {
            dataSize = -1L;
            // Duration unknown.
            durationUs = -9223372036854775807L;
        } else {
            dataSize = inputLength - firstFramePosition;
            // Bytes after the first frame, times 8,000,000, divided by the bitrate. For example,
            // 16000 bytes at 128000 bps gives 1,000,000 us. A first frame beyond the input length
            // gives 0. A bitrate of 0 throws ArithmeticException.
            durationUs = (Math.max(0L, dataSize)) * 8000000L / bitrateBps;
        }
        this.startOffset = firstFramePosition;
        this.bitrate = bitrateBps;
        this.rawBlockSize = blockSize;
        this.seekable = seekWithoutLength;
        this.knownLength = inputLength == -1L ? -1L : inputLength;
    }

    @Override
    public boolean isSeekable() {
        return dataSize != -1L || seekWithoutLength;
    }

    @Override
    public long getTimeUs(long position) {
        // Positions before the first frame map to time 0 rather than to a negative time.
        return (Math.max(0L, position - dataStart)) * 8000000L / bitrateBps;
    }

    @Override
    public long getKnownLength() {
        return knownLength;
    }

    @Override
    public boolean isExact() {
        return exact;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // With no length and seeking without length disabled, the only seek point is the first
        // frame at time 0.
        if (dataSize == -1L && !seekWithoutLength) {
            SeekPoint seekPoint = new SeekPoint(0, dataStart);
            return new SeekPoints(seekPoint, seekPoint);
        }
        // Rounds down to a whole block. For example, 128000 bps at 500000 us gives 8000 bytes,
        // which becomes 7923 with 417-byte blocks.
        long position = (bitrateBps * timeUs / 8000000L) / blockSize * blockSize;
        if (dataSize != -1L) {
            // Ensure the returned positions are in the file.
            position = Math.min(position, dataSize - blockSize);
        }
        position = Math.max(position, 0) + dataStart;

        long timeUsAtPosition = getTimeUs(position);
        SeekPoint seekPoint = new SeekPoint(timeUsAtPosition, position);
        // When rounding lands before the target, the next block is offered as the second point,
        // but only if it starts before the end of the input.
        if (dataSize != -1L && timeUsAtPosition < timeUs) {
            long secondSeekPosition = position + blockSize;
            if (secondSeekPosition < inputLength) {
                long secondSeekTimeUs = getTimeUs(secondSeekPosition);
                SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
                return new SeekPoints(seekPoint, secondSeekPoint);
            }
        }
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public int getBitrate() {
        return bitrate;
    }

    /**
     * Returns the duration of the track in microseconds.
     */
    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
