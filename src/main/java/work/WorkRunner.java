/*
 * Pairs a worker with a SettableResult future, both fixed at construction; the nested Worker view
 * asks the worker only for foreground info as a PendingResult.
 */
package work;

import futures.SettableResult;

import pending.PendingResult;

/** Runs one worker: its result future and the worker itself. */
public final class WorkRunner {
    /** The worker as the runner sees it. */
    public interface Worker {
        PendingResult getForegroundInfoAsync();
    }

    public final SettableResult future;
    public final Worker worker;

    public WorkRunner(SettableResult future, Worker worker) {
        this.future = future;
        this.worker = worker;
    }
}
