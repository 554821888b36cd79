/*
 * Delivers the state the update was built with, not holder.state, so listeners get the value as it
 * was when the update was posted.
 */
package playback;

/** Gives the holder's listeners a state it was updated to. */
public final class StateUpdate implements Runnable {
    public final StateHolder holder;
    public final Object state;
    /**
     * kind is stored, but run does not read it.
     */
    public final int kind;

    public StateUpdate(StateHolder holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.listeners.forEach(listener -> listener.accept(state));
    }
}
