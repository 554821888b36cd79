package app.prefs;

/** Flags a kind-2 MultiStore holds with its records. */
public final class Flags {
}
