/*
 * Mutable holder; timeline stays null until a source reports one.
 */
package player;

import common.MediaTimeline;

/** One playlist item; holds the timeline its source last reported. */
public final class SourceHolder {
    public MediaTimeline timeline;
}
