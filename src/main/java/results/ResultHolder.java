package results;

/** The results a kind-11 MultiStore hands on. */
public final class ResultHolder {
}
