package app.encoding;

import app.priority.DeliveryPriority;

public final class PriorityCodes {
    /** The code kept in transport_contexts and job extras: DEFAULT 0, VERY_LOW 1, HIGHEST 2. */
    public static int toInt(DeliveryPriority priority) {
        // Uses declaration order, so reordering the DeliveryPriority constants changes the meaning
        // of codes already stored.
        return priority.ordinal();
    }
}
