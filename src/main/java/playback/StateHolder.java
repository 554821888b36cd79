/*
 * Keeps the current state, the handler that updates are posted to and the listeners they reach.
 * StateUpdate performs the delivery.
 */
package playback;

import app.media.PlaybackHandler;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** A state that updates replace; each update is posted to the handler for the listeners. */
public final class StateHolder {
    public Object state;
    public final PlaybackHandler handler;
    /**
     * Copy-on-write so that a posted StateUpdate can iterate while listeners are added or removed.
     */
    public final CopyOnWriteArrayList<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();

    public StateHolder(Object state, PlaybackHandler handler) {
        this.state = state;
        this.handler = handler;
    }
}
