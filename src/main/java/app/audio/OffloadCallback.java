/*
 * Turns both offload stream events into the same call, onOffloadBufferEmptying, and ignores the
 * track and frame count the platform passes.
 */
package app.audio;

import android.media.AudioTrack;

import app.storage.SecureStorageCipher;

/** Tells the listener of the owner's track holder (extra) when its offloaded track wants data. */
public final class OffloadCallback extends AudioTrack.StreamEventCallback {
    public final SecureStorageCipher owner;

    public OffloadCallback(SecureStorageCipher owner) {
        this.owner = owner;
    }

    /**
     * The owner's extra must hold an AudioTrackHolder whenever events can arrive. Any other type
     * makes the cast throw ClassCastException, and a null extra throws NullPointerException.
     */
    @Override
    public void onDataRequest(AudioTrack track, int sizeInFrames) {
        ((AudioTrackHolder) owner.extra).listener.onOffloadBufferEmptying();
    }

    /**
     * The end of presentation is reported exactly like a data request.
     */
    @Override
    public void onPresentationEnded(AudioTrack track) {
        ((AudioTrackHolder) owner.extra).listener.onOffloadBufferEmptying();
    }
}
