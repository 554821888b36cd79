/*
 * Creates PlaybackHandlers by wrapping a new Handler, built on the given looper and callback, in a
 * HandlerWrapper.
 */
package player;

import android.os.Handler;
import android.os.Looper;

import app.media.PlaybackHandler;

import playback.HandlerWrapper;

public final class Clock {
    public PlaybackHandler createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }
}
