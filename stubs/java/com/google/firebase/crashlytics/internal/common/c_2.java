// Stand-in for the obfuscated helper that makes the platform LoudnessCodecController for an audio session.
package com.google.firebase.crashlytics.internal.common;

import android.media.LoudnessCodecController;

public final class c_2 {
    /** The listener is called on the thread that delivers the update. */
    public static LoudnessCodecController c(int audioSessionId, LoudnessCodecController.OnLoudnessCodecUpdateListener listener) {
        return LoudnessCodecController.create(audioSessionId, Runnable::run, listener);
    }
}
