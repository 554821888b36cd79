// Stand-in for androidx.lifecycle's DispatchQueue: runs tasks at once, or keeps them in order while paused until resumed.
package androidx.lifecycle;

import java.util.ArrayDeque;

public final class DispatchQueue {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public boolean paused;
    private boolean draining;

    public static void a(DispatchQueue dispatchQueue, Runnable task) {
        dispatchQueue.queue.add(task);
        dispatchQueue.drain();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        drain();
    }

    // A task that queues another runs it after itself, not inside itself.
    private void drain() {
        if (draining) {
            return;
        }
        draining = true;
        try {
            while (!paused && !queue.isEmpty()) {
                queue.poll().run();
            }
        } finally {
            draining = false;
        }
    }
}
