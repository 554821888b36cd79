// Stand-in for a Crashlytics worker task: it counts its runs.
package com.google.firebase.crashlytics.internal.concurrency;

public final class CrashlyticsWorker {
    public static int runs;

    public static synchronized void c() {
        runs++;
    }
}
