/*
 * Moves each broadcast off the receiving thread by posting a SwitchRunnable of kind 10 to the
 * observer's executor.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.runnables.SwitchRunnable;

import playback.NetworkTypeObserver;

/** Maps each connectivity broadcast to a network type on the owning observer's executor. */
public final class NetworkReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public NetworkReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * owner must be a NetworkTypeObserver or the cast throws; kind is stored, but onReceive never
     * reads it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ((NetworkTypeObserver) owner).executor.execute(new SwitchRunnable(10, this, context));
    }
}
