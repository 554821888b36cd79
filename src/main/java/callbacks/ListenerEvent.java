/*
 * Immutable record passed to listeners, pairing a PlaybackEvent with an untyped payload and a kind
 * number.
 */
package callbacks;

import app.analytics.PlaybackEvent;

/** An event for listeners: when it happened, what it carries, and which callback (kind) it is for. */
public final class ListenerEvent {
    public final PlaybackEvent eventTime;
    public final Object data;
    public final int kind;

    public ListenerEvent(PlaybackEvent eventTime, Object data, int kind) {
        this.eventTime = eventTime;
        this.data = data;
        this.kind = kind;
    }
}
