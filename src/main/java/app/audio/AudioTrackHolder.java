/*
 * Pairs an AudioTrack with the sink listener that OffloadCallback reaches by casting its owner's
 * extra to this class.
 */
package app.audio;

import android.media.AudioTrack;

import audiosink.SinkListener;

public final class AudioTrackHolder {
    public final AudioTrack audioTrack;
    public final SinkListener listener;

    public AudioTrackHolder(AudioTrack audioTrack, SinkListener listener) {
        this.audioTrack = audioTrack;
        this.listener = listener;
    }
}
