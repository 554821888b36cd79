/*
 * Adapts an Android Handler to PlaybackHandler; post returns Handler.post's result, which is false
 * when the looper is exiting.
 */
package playback;

import android.os.Handler;

import app.media.PlaybackHandler;

public final class HandlerWrapper implements PlaybackHandler {
    public final Handler looperHandler;

    public HandlerWrapper(Handler looperHandler) {
        this.looperHandler = looperHandler;
    }

    @Override
    public boolean post(Runnable runnable) {
        return looperHandler.post(runnable);
    }
}
