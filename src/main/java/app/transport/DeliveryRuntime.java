/*
 * Immutable bundle of the upload pipeline's parts, set once in the constructor so that they can be
 * handed around together.
 */
package app.transport;

import app.prefs.UploadWorkInitializer;
import app.scheduler.UploadScheduler;
import app.time.TimeSource;
import app.upload.EventUploader;

/** The assembled upload runtime: its two clocks, scheduler, uploader and work initializer. */
public final class DeliveryRuntime {
    /**
     * eventClock and uptimeClock are separate TimeSources; the kind of each decides whether it
     * reads the wall time or the time since boot.
     */
    public final TimeSource eventClock;
    public final TimeSource uptimeClock;
    public final UploadScheduler scheduler;
    public final EventUploader uploader;
    public final UploadWorkInitializer initializer;

    public DeliveryRuntime(TimeSource eventClock, TimeSource uptimeClock, UploadScheduler scheduler,
            EventUploader uploader, UploadWorkInitializer initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
