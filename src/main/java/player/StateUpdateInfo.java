/*
 * An immutable bundle: the new state, the number of operation acknowledgements it carries, and
 * whether a discontinuity came with it, plus the discontinuity's reason code.
 */
package player;

/** A playback update from the playback thread, applied once every pending operation is acknowledged. */
public final class StateUpdateInfo {
    public final PlayerState newState;
    public final int operationAcks;
    public final boolean hasDiscontinuity;
    public final int discontinuityReason;

    public StateUpdateInfo(PlayerState newState, int operationAcks, boolean hasDiscontinuity, int discontinuityReason) {
        this.newState = newState;
        this.operationAcks = operationAcks;
        this.hasDiscontinuity = hasDiscontinuity;
        this.discontinuityReason = discontinuityReason;
    }
}
