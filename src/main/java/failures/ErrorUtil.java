/*
 * Throws an IllegalStateException whose message is the text followed by the value.
 */
package failures;

/** Throw helper: raises an IllegalStateException of the message followed by the value. */
public final class ErrorUtil {

    public static void raise(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
