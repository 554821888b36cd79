package app.session;

/** Identifies one playback session in the stats map. */
public final class SessionKey {
}
