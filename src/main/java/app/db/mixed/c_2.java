package app.db.mixed;

/** Characters trimmed from both ends of each split part; j trims nothing. */
public final class c_2 {
    public static final c_2 j = new c_2("");

    private final String characters;

    public c_2(String characters) {
        this.characters = characters;
    }

    public boolean matches(char c) {
        return characters.indexOf(c) >= 0;
    }
}
