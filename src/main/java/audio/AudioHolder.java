/*
 * Process-wide static slot for an AudioManager; it is null until something assigns it.
 */
package audio;

import android.media.AudioManager;

public final class AudioHolder {
    public static AudioManager audioManager;
}
