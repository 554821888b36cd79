// Stand-in for a Crashlytics worker task: the host work it starts does not exist here, so it does nothing.
package com.google.firebase.crashlytics.internal.concurrency;

public final class CrashlyticsWorker {
    public static void c() {
    }
}
