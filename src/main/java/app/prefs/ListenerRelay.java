/*
 * Moves renderer events onto the handler's thread by posting a task, so the listener is called
 * there and not on the caller's thread.
 */
package app.prefs;

import android.os.Handler;

import app.runnables.SwitchRunnable;

import common.VideoDimensions;

import player.PlayerListener;

/** Hands a renderer's events to the player's listener on the handler's thread. */
public final class ListenerRelay {
    public final Handler handler;
    public final PlayerListener listener;

    public ListenerRelay(Handler handler, PlayerListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public void onVideoSizeChanged(VideoDimensions size) {
        // SwitchRunnable gets this relay and the size; the call returns as soon as the task is
        // posted.
        handler.post(new SwitchRunnable(15, this, size));
    }
}
