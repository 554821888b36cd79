/*
 * Callback contract the audio sink calls on routing changes and when its offload buffer is
 * emptying.
 */
package audiosink;

import android.media.AudioDeviceInfo;

/** Hears of the audio sink's output: where it is routed, and when an offloaded track wants data. */
public interface SinkListener {
    void onRoutedDeviceChanged(AudioDeviceInfo device);

    void onOffloadBufferEmptying();
}
