// Stand-in for the obfuscated unchecked exception that wraps a failure the caller does not expect.
package androidx.fragment.app;

public class i0_2 extends RuntimeException {

    public i0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
