/*
 * Loads drawables through the context and can remember each one's constant state, keyed by context
 * and resource id, so that later cached requests build a fresh drawable from that state. The
 * static getDrawable uses the shared instance under the manager's lock and always passes false, so
 * it never caches.
 */
package app.res;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import app.widget.DrawableManager;

import java.util.WeakHashMap;

/**
 * Loads drawables by resource id. The shared instance (DrawableManager.resourceManager) keeps,
 * per context, the constant state of each drawable loaded with caching, and makes later requests
 * from that state.
 */
public final class ResourceHelper {
    /**
     * Weak keys let an entry go once nothing else refers to its context.
     */
    private final WeakHashMap<Context, SparseArray<Drawable.ConstantState>> states = new WeakHashMap<>();

    public static Drawable getDrawable(Context context, int id) {
        DrawableManager manager = DrawableManager.get();
        synchronized (manager) {
            return manager.resourceManager.getDrawable(context, id, false);
        }
    }

    public Drawable getDrawable(Context context, int id, boolean cached) {
        SparseArray<Drawable.ConstantState> known = states.get(context);
        Drawable.ConstantState state = known == null ? null : known.get(id);
        if (cached && state != null) {
            // Each call returns a new drawable built with this context's resources and theme, not
            // the object that was first loaded.
            return state.newDrawable(context.getResources(), context.getTheme());
        }
        Drawable drawable = context.getDrawable(id);
        // A drawable without constant state is never stored, and a call with cached false neither
        // reads nor writes the map.
        if (cached && drawable != null && drawable.getConstantState() != null) {
            if (known == null) {
                known = new SparseArray<>();
                states.put(context, known);
            }
            known.put(id, drawable.getConstantState());
        }
        return drawable;
    }
}
