// Stand-in for the androidx activity's lifecycle observer that hands the activity's window back dispatcher to its BackDispatcher.
package androidx.lifecycle;

import activity.BackDispatcher;
import activity.LifecycleActivity;

import java.util.function.Consumer;

public final class c_2 implements Consumer<String> {
    public final int kind;
    public final BackDispatcher dispatcher;
    public final LifecycleActivity activity;

    public c_2(int kind, BackDispatcher dispatcher, LifecycleActivity activity) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public void accept(String event) {
        if ("ON_CREATE".equals(event)) {
            dispatcher.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
        }
    }
}
