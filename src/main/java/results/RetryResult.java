package results;

/** A worker's result asking for the work to be run again later. */
public final class RetryResult {
}
