/*
 * Keeps a final ListenerRelay, set once at construction, for size-change notifications.
 */
package video;

import app.prefs.ListenerRelay;

/** The video output; size changes go to its listener. */
public final class VideoOutputHost {
    public final ListenerRelay listener;

    public VideoOutputHost(ListenerRelay listener) {
        this.listener = listener;
    }
}
