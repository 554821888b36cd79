/*
 * Forwards each codec loudness update from the platform to the LoudnessUpdater held in
 * owner.secondary, and returns its Bundle as the parameters to apply.
 */
package app.loudness;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

import app.storage.SecureStorageCipher;

/** Lets the owner's updater (secondary) adjust each loudness update for a codec. */
public final class LoudnessUpdateListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
    public final SecureStorageCipher owner;

    public LoudnessUpdateListener(SecureStorageCipher owner) {
        this.owner = owner;
    }

    @Override
    public Bundle onLoudnessCodecUpdate(MediaCodec codec, Bundle parameters) {
        // The codec argument is not used; a secondary of any other type throws ClassCastException
        // here.
        return ((LoudnessUpdater) owner.secondary).update(parameters);
    }
}
