/*
 * Holds a value that is set at most once and runs waiting listeners after it is set. complete,
 * cancel and completeWith all go through complete, so the first call wins and later ones return
 * false. Listeners run outside the lock, in the order they were added.
 */
package futures;

import java.util.ArrayList;
import java.util.List;

import pending.PendingResult;

/** A result set once: by complete, by cancel, or by mirroring another result. */
public final class SettableResult implements PendingResult {
    /** The result, or a CancelledMarker when cancelled; null while pending. */
    public volatile Object value;
    /**
     * Completion is decided by done, not by value. complete(null) therefore still finishes the
     * result, even though result() then returns null as a pending one would.
     */
    private boolean done;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean complete(Object result) {
        List<Runnable> waiting;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            // Copying and clearing inside the lock hands each listener out exactly once. A
            // listener added after done is set runs itself through addListener instead.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : waiting) {
            listener.run();
        }
        return true;
    }

    public boolean cancel(boolean mayInterrupt) {
        return complete(new CancelledMarker(mayInterrupt));
    }

    /** Takes the other's result, or its cancellation, once it has one. */
    public void completeWith(PendingResult other) {
        // If other was cancelled, its CancelledMarker becomes this result's value, so the
        // cancellation carries over. If this is already done, the later complete returns false and
        // changes nothing.
        other.addListener(() -> complete(other.result()));
    }

    @Override
    public void addListener(Runnable listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    @Override
    public Object result() {
        return value;
    }
}
