/*
 * Flag set by prepare; volatile so other threads see it once set.
 */
package tasks;

/** A task that is prepared before it joins a queue. */
public final class QueuedTask {
    public volatile boolean prepared;

    public void prepare() {
        prepared = true;
    }
}
