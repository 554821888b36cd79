// Stand-in for the FCM broadcast processor's continuations: they pass on the task's outcome.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public final class FcmBroadcastProcessor {
    public static Object c(Task task) {
        return task.getResult();
    }

    public static Object d(Task task) {
        return task.getException();
    }
}
