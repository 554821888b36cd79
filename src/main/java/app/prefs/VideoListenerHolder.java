/*
 * Holds one VideoOutputHost, set at construction and never replaced.
 */
package app.prefs;

import video.VideoOutputHost;

public final class VideoListenerHolder {
    public final VideoOutputHost host;

    public VideoListenerHolder(VideoOutputHost host) {
        this.host = host;
    }
}
