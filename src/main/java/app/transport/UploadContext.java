/*
 * Names an upload destination and its priority; extras keeps the array it is given rather than a
 * copy.
 */
package app.transport;

import app.priority.DeliveryPriority;

import java.util.Arrays;

/** Where events go: a backend, optional extras and a priority. */
public final class UploadContext {
    public final String backendName;
    public final byte[] extras;
    public final DeliveryPriority priority;

    public UploadContext(String backendName, byte[] extras, DeliveryPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the extras' bytes rather than the array's identity, and prints
        // null when extras is null.
        return "UploadContext(" + backendName + ", " + priority + ", " + Arrays.toString(extras) + ")";
    }
}
