/*
 * Static helpers that throw at once, letting callers raise an exception in one call.
 */
package app.log;

import java.security.GeneralSecurityException;

/** Throw helpers: each raises its exception with the given text and never returns. */
public final class ErrorThrower {

    public static void throwGeneralSecurity(String message) {
        // GeneralSecurityException is checked, so raise rethrows it through an unchecked type
        // parameter, and callers get it although this method declares none.
        ErrorThrower.<RuntimeException>raise(new GeneralSecurityException(message));
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwWithValue(Object value, String message) {
        // The value is appended straight after the message, so any separator must be part of
        // message.
        throw new IllegalStateException(message + value);
    }

    // Lets a checked exception leave methods that declare none, as the callers expect.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable error) throws T {
        throw (T) error;
    }
}
