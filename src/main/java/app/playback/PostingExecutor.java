/*
 * Adapts either of two handler types to Executor, so callers can hand tasks to a looper thread
 * without knowing which type they hold.
 */
package app.playback;

import android.os.Handler;

import app.media.PlaybackHandler;

import java.util.concurrent.Executor;

/** Runs tasks by posting them to its handler: kind 0 a PlaybackHandler, kind 1 a Handler. */
public final class PostingExecutor implements Executor {
    public final int kind;
    public final Object handler;

    public PostingExecutor(int kind, Object handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        // Any kind other than 0 is cast to Handler; the boolean that post returns is not read.
        if (kind == 0) ((PlaybackHandler) handler).post(task);
        else ((Handler) handler).post(task);
    }
}
