/*
 * Holds one final PlayerCore reference and no other state.
 */
package player;

/** The player's own listener for its renderers' events. */
public final class PlayerListener {
    public final PlayerCore player;

    public PlayerListener(PlayerCore player) {
        this.player = player;
    }
}
