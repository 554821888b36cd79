package app.font;

/** Font resource settings read before a font is loaded. */
public final class FontResources {
    // Read by callers only; carries no setting.
    public static final int INIT_FLAG = 0;
}
