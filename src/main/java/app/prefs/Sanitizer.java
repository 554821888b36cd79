package app.prefs;

/** The sanitizer a kind-2 MultiStore keeps with its records. */
public final class Sanitizer {
}
