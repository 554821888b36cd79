package app.prefs;

/** The hold a kind-2 MultiStore keeps with its records. */
public final class Hold {
}
