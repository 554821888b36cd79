package env;

public final class ContextConstants {
    public static final String NAME = "context";

    private ContextConstants() {}
}
