/*
 * Appends completion callbacks to a public list in registration order; duplicates are kept, and
 * the class itself never invokes them.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

import lifecycle.CompletionCallback;

/** A job of a task scope, keeping the callbacks to run when it completes. */
public final class TaskJob {
    public final List<CompletionCallback> completionCallbacks = new ArrayList<>();

    public void onCompletion(CompletionCallback callback) {
        completionCallbacks.add(callback);
    }
}
