/*
 * Pairs an activity with the consumer to call for it; lastInfo starts null and is the only field
 * that changes.
 */
package app.layout;

import android.app.Activity;

import app.window.LayoutInfo;

import java.util.function.Consumer;

/** A callback for one activity's layout info, with the last info it was given. */
public final class LayoutListener {
    public final Activity activity;
    public final Consumer<LayoutInfo> callback;
    public LayoutInfo lastInfo;

    public LayoutListener(Activity activity, Consumer<LayoutInfo> callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
