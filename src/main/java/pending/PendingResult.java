package pending;

/** A result that may not be there yet. */
public interface PendingResult {
    /** Runs the listener once the result is there, at once if it already is. */
    void addListener(Runnable listener);

    /** The result (a futures.CancelledMarker when cancelled); null while pending. */
    Object result();
}
