/*
 * Hands back the exact map given at construction, so changes made through either reference are
 * seen by both.
 */
package tasks;

import java.util.Map;

/** A scope whose context maps keys such as JobKey.KEY to their elements. */
public final class TaskScope {
    private final Map<Object, Object> coroutineContext;

    public TaskScope(Map<Object, Object> coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    public Map<Object, Object> getCoroutineContext() {
        return coroutineContext;
    }
}
