// Stand-in for a OneSignal dispatcher task: it counts its runs.
package com.onesignal.common.threading;

public final class OneSignalDispatchers {
    public static int runs;

    public static synchronized void a() {
        runs++;
    }
}
