/*
 * Immutable holder of an upload's dependencies, built by UploaderProvider from its three value
 * sources, each fetched once at construction.
 */
package app.upload;

import android.content.Context;

import app.eventstore.EventDatabase;
import app.scheduler.UploadScheduler;

/** What an upload works with: the context, the stored events and the scheduler for retries. */
public final class EventUploader {
    public final Context context;
    public final EventDatabase database;
    public final UploadScheduler scheduler;

    public EventUploader(Context context, EventDatabase database, UploadScheduler scheduler) {
        this.context = context;
        this.database = database;
        this.scheduler = scheduler;
    }
}
