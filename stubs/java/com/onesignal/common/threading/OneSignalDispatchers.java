// Stand-in for a OneSignal dispatcher task: the host work it starts does not exist here, so it does nothing.
package com.onesignal.common.threading;

public final class OneSignalDispatchers {
    public static void a() {
    }
}
