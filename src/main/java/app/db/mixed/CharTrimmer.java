package app.db.mixed;

/** Characters trimmed from both ends of each split part; NONE trims nothing. */
public final class CharTrimmer {
    public static final CharTrimmer NONE = new CharTrimmer("");

    private final String characters;

    public CharTrimmer(String characters) {
        this.characters = characters;
    }

    public boolean matches(char c) {
        // Any character of the set matches, in any order, so "ab " trims a, b and spaces. NONE's
        // empty set matches nothing.
        return characters.indexOf(c) >= 0;
    }
}
