/*
 * Holds the latest network type code and hands each update to the listeners on the thread that
 * reported it.
 */
package playback;

import android.content.Context;

import app.runnables.SwitchRunnable;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

/**
 * Keeps the device's network type code and reports each update to its listeners. The receiver
 * for connectivity changes is registered on the executor, where the changes are mapped too.
 */
public final class NetworkTypeObserver {
    public final Executor executor;
    /**
     * Copy-on-write lets listeners be added or removed while an update is iterating over them.
     */
    public final CopyOnWriteArrayList<IntConsumer> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile because it is written by whichever thread reports an update and may be read from
     * others.
     */
    public volatile int networkType;

    public NetworkTypeObserver(Context context, Executor executor) {
        this.executor = executor;
        // Setup runs on the executor, not in the constructor. Passing the application context
        // keeps no shorter-lived context inside the task.
        executor.execute(new SwitchRunnable(9, this, context.getApplicationContext()));
    }

    public void updateNetworkType(int networkType) {
        this.networkType = networkType;
        for (IntConsumer listener : listeners) listener.accept(networkType);
    }
}
