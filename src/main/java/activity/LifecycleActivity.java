/*
 * Mirrors the activity's callbacks to observers as event strings. Start-up events (create, start,
 * resume) are sent after the super call, and tear-down events (pause, stop, destroy) before it.
 * Observers therefore see the activity already in the state it has entered, or still in the state
 * it is leaving.
 */
package activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** An activity whose lifecycle tells its observers of each event ("ON_CREATE" ... "ON_DESTROY"). */
public class LifecycleActivity extends Activity {
    private final Lifecycle lifecycle = new Lifecycle();

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); lifecycle.dispatch("ON_CREATE"); }
    @Override protected void onStart() { super.onStart(); lifecycle.dispatch("ON_START"); }
    @Override protected void onResume() { super.onResume(); lifecycle.dispatch("ON_RESUME"); }
    @Override protected void onPause() { lifecycle.dispatch("ON_PAUSE"); super.onPause(); }
    @Override protected void onStop() { lifecycle.dispatch("ON_STOP"); super.onStop(); }
    @Override protected void onDestroy() { lifecycle.dispatch("ON_DESTROY"); super.onDestroy(); }

    public static final class Lifecycle {
        /**
         * Copy-on-write, so an observer added while an event is being dispatched does not receive
         * that event, and dispatch never throws ConcurrentModificationException.
         */
        public final CopyOnWriteArrayList<Consumer<String>> observers = new CopyOnWriteArrayList<>();

        public void addObserver(Consumer<String> observer) {
            observers.add(observer);
        }

        /**
         * Package-private, so only code in this package, such as the activity above, can send
         * events.
         */
        void dispatch(String event) {
            for (Consumer<String> observer : observers) {
                observer.accept(event);
            }
        }
    }
}
