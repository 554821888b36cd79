/*
 * A one-method, argument-free notification; the call carries no data.
 */
package playback;

/** Told once audio.AudioHolder has its AudioManager. */
public interface AudioReadyCallback {
    void onAudioReady();
}
