/*
 * Runs one of four fixed static calls, or nothing, chosen by an integer kind fixed at
 * construction. Kind 0 returns at once, kinds 1 to 3 each have their own case, and any other value
 * falls through to the default call.
 */
package app.runnables;

import callbacks.TypefaceCallback;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.onesignal.common.threading.OneSignalDispatchers;

import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin;

/**
 * Runs one of several small static tasks, chosen by {@code kind}.
 */
public final class IdleRunnable implements Runnable
{
	public final int kind;

	/**
	 * The callback is not stored, and kind is fixed at 0, so run returns without doing anything.
	 */
	public IdleRunnable(TypefaceCallback callback)
	{
		this.kind = 0;
	}

	public IdleRunnable(int kind)
	{
		this.kind = kind;
	}

	@Override public void run()
	{
		switch (kind)
		{
			case 1:
				CrashlyticsWorker.c();
				return;
			case 0:
				return;
			case 2:
				OneSignalDispatchers.a();
				return;
			case 3:
			{
				// Reads the static field and discards the value.
				final var dummy = AlarmManagerSchedulerBroadcastReceiver.a;
			}
			return;
			default:
				FlutterFirebaseCrashlyticsPlugin.i();
				return;
		}
	}
}
