/*
 * An UploadWorkInitializer that holds only its executor, record store, upload scheduler and a
 * second record store, guard, all fixed at construction.
 */
package app.prefs;

import app.scheduler.UploadScheduler;

import java.util.concurrent.Executor;

import store.RecordStore;

public final class StoreInitializer implements UploadWorkInitializer {
    public final Executor executor;
    public final RecordStore store;
    public final UploadScheduler scheduler;
    public final RecordStore guard;

    public StoreInitializer(Executor executor, RecordStore store, UploadScheduler scheduler, RecordStore guard) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
