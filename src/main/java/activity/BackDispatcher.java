/*
 * Keeps every callback in a list and registers each one at default priority with the dispatcher
 * whenever that dispatcher becomes known. Callbacks are never removed from the list, so each call
 * to setOnBackInvokedDispatcher registers the whole list with the dispatcher it is given.
 */
package activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;

/**
 * Keeps the app's back callbacks and registers them with the window's back dispatcher once the
 * activity hands it over (on create); callbacks added later are registered at once.
 */
public final class BackDispatcher {
    public final ArrayList<OnBackInvokedCallback> callbacks = new ArrayList<>();
    public OnBackInvokedDispatcher invoker;

    public void addCallback(OnBackInvokedCallback callback) {
        // Listed first so that a dispatcher set later also receives this callback.
        callbacks.add(callback);
        if (invoker != null) {
            invoker.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
        }
    }

    public void setOnBackInvokedDispatcher(OnBackInvokedDispatcher invoker) {
        this.invoker = invoker;
        // A null dispatcher throws NullPointerException here once any callback has been added.
        for (OnBackInvokedCallback callback : callbacks) {
            invoker.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
        }
    }
}
