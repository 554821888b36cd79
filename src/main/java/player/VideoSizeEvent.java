/*
 * Wraps one VideoDimensions reference as a final event field.
 */
package player;

import common.VideoDimensions;

public final class VideoSizeEvent {
    public final VideoDimensions size;

    public VideoSizeEvent(VideoDimensions size) {
        this.size = size;
    }
}
