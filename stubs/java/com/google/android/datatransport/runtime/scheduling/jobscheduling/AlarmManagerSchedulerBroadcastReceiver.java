// Stand-in for datatransport's alarm upload receiver: a is its do-nothing completion callback.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class AlarmManagerSchedulerBroadcastReceiver {
    public static final Runnable a = () -> { };
}
