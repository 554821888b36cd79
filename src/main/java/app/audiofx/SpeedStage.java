/*
 * Public fields only: speed and pitch, pending and current input and output formats, two buffers
 * and a pending output sample rate. All of them are set and read by other code.
 */
package app.audiofx;

import java.nio.ByteBuffer;

/** The chain's stage for playback speed and pitch. */
public final class SpeedStage implements AudioStage {
    public float speed;
    public float pitch;
    public StreamFormat pendingInputFormat;
    public StreamFormat pendingOutputFormat;
    public StreamFormat inputFormat;
    public StreamFormat outputFormat;
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
    public int pendingOutputSampleRate;
}
