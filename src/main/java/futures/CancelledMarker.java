/*
 * Records only the interrupt flag passed to SettableResult.cancel, stored as that result's value.
 */
package futures;

/** The value of a result that was cancelled. */
public final class CancelledMarker {
    public final boolean mayInterrupt;

    public CancelledMarker(boolean mayInterrupt) {
        this.mayInterrupt = mayInterrupt;
    }
}
