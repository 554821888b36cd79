/*
 * Contract for arranging an upload of a context's events, given the attempt number and a force
 * flag.
 */
package app.scheduler;

import app.transport.UploadContext;

public interface UploadScheduler {
    void scheduleUpload(UploadContext uploadContext, int attemptNumber, boolean force);
}
