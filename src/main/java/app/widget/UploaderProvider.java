/*
 * Value source that builds a new EventUploader on each get, pulling the context, database and
 * scheduler from their own sources at that moment.
 */
package app.widget;

import android.content.Context;

import app.eventstore.EventDatabase;
import app.inject.ValueSource;
import app.scheduler.UploadScheduler;
import app.upload.EventUploader;

public final class UploaderProvider implements ValueSource {
    public final ValueSource context;
    public final ValueSource database;
    public final ValueSource scheduler;

    public UploaderProvider(ValueSource context, ValueSource database, ValueSource scheduler) {
        this.context = context;
        this.database = database;
        this.scheduler = scheduler;
    }

    @Override
    public Object get() {
        // Each source's result is cast to its type, so a source that gives the wrong type fails
        // here with ClassCastException.
        return new EventUploader((Context) context.get(), (EventDatabase) database.get(), (UploadScheduler) scheduler.get());
    }
}
