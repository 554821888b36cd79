/*
 * Lazily creates the one shared instance holding a ResourceHelper.
 */
package app.widget;

import app.res.ResourceHelper;

/** The process-wide drawable loader; callers lock on it while they use resourceManager. */
public final class DrawableManager {
    private static DrawableManager instance;

    public final ResourceHelper resourceManager = new ResourceHelper();

    /**
     * The class lock means concurrent first calls still create only a single instance.
     */
    public static synchronized DrawableManager get() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }
}
