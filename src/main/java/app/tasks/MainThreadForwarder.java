/*
 * Executor that hands every task to the Handler held in its owner's secondary field, so the task
 * runs later on that handler's thread; execute returns at once without waiting.
 */
package app.tasks;

import android.os.Handler;

import app.storage.SecureStorageCipher;

import java.util.concurrent.Executor;

/** Kind 0: posts each task to the owner's main-looper handler (its secondary). */
public final class MainThreadForwarder implements Executor {
    public final int kind;
    public final SecureStorageCipher owner;

    public MainThreadForwarder(int kind, SecureStorageCipher owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void execute(Runnable task) {
        ((Handler) owner.secondary).post(task);
    }
}
