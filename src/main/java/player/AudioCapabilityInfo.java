package player;

/** The audio formats the output can play, as reported to the player's capabilities receiver. */
public final class AudioCapabilityInfo {
}
