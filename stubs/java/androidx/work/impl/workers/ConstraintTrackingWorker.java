// Stand-in for WorkManager's constraint-tracking worker: its lock, constraints-unmet flag and result future.
package androidx.work.impl.workers;

import futures.SettableResult;

public final class ConstraintTrackingWorker {
    public final Object j = new Object();
    /** Set when the constraints stop being met, so the work is retried. */
    public volatile boolean k;
    public final SettableResult l = new SettableResult();
}
