/*
 * Packs many small deferred tasks into one Runnable. The integer kind picks a branch of run, and
 * that branch casts target and argument to the types it expects, so a mismatched pair fails with
 * ClassCastException only when run is called. The branches cover font and listener callbacks,
 * network type detection, wake lock release, video and audio player updates, worker futures,
 * plugin calls and media metrics reporting. Some branches hand work on: kind 11 starts a thread
 * that runs a new kind 12 instance, and kind 9 registers a receiver that is later given to kind
 * 10.
 */
package app.runnables;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import androidx.lifecycle.DispatchQueue;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import callbacks.ListenerEvent;
import callbacks.TypefaceCallback;

import common.MediaTimeline;
import common.PeriodInfo;
import app.format.TrackFormat;
import common.VideoDimensions;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.nexagamesstore.app.MainActivity;

import activity.BackDispatcher;
import activity.LifecycleActivity;

import audio.AudioHolder;

import app.prefs.ListenerRelay;
import app.prefs.Notifier;
import app.prefs.VideoListenerHolder;
import app.prefs.WakeLockHolder;

import work.WorkRunner;

import playback.AudioReadyCallback;
import playback.DisplayInfoCallback;
import playback.HandlerWrapper;
import playback.NetworkTypeObserver;
import playback.StateHolder;
import playback.StateUpdate;

import video.VideoOutputHost;

import futures.CancelledMarker;
import futures.SettableResult;

import pending.PendingResult;

import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.flutter.plugins.localauth.AuthenticationHelper;
import io.flutter.plugins.webviewflutter.JavaScriptChannel;
import io.flutter.plugins.webviewflutter.d0;

import player.AudioCapabilityInfo;
import player.CombinedTimeline;
import player.DecoderStats;
import player.PlayerCore;
import player.PlayerListener;
import player.PlayerState;
import player.ReuseEvaluation;
import player.SourceHolder;
import player.StateUpdateInfo;
import player.VideoSizeEvent;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import analytics.IndexedEvent;
import analytics.MetricsReporter;

import media.PeriodId;

import locks.WakeLockRequest;

import receivers.NetworkReceiver;
import receivers.ValueSnapshot;

import listeners.ValueListener;

import channels.EventSinkHolder;

import tasks.QueuedTask;

import biometric.HostActivity;

import results.RetryResult;

import app.db.mixed.MixedHelper;

/**
 * Runs one of several small tasks, chosen by {@code kind}, on {@code target} and {@code argument}.
 */
public final class SwitchRunnable implements Runnable
{
	/**
	 * Kinds 0 to 28 each have their own case, and any other value, negative ones included, reaches
	 * the default metrics case.
	 */
	public final int kind;
	public final Object target;
	public final Object argument;

	/**
	 * Nothing is checked here, so a wrong kind or a mismatched target and argument only shows up
	 * when run is called.
	 */
	public SwitchRunnable(int kind, Object target, Object argument)
	{
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	/**
	 * Fixes kind at 16, so run stores the format as the player's video format. The third parameter
	 * is not kept.
	 */
	public SwitchRunnable(ListenerRelay target, TrackFormat argument, ReuseEvaluation unused)
	{
		this.kind = 16;
		this.target = target;
		this.argument = argument;
	}

	@Override public void run()
	{
		switch (kind)
		{
			case 0: {
				final var fontCallback = (TypefaceCallback) target;
				fontCallback.onTypeface((Typeface) argument);
				return;
			}
			case 1: {
				final var dispatchQueue = (DispatchQueue) target;
				DispatchQueue.a(dispatchQueue, (Runnable) argument);
				return;
			}
			case 2: {
				final var list = (List<ValueListener>) target;
				final var snapshot = (ValueSnapshot) argument;
				for (final var listener : list)
				{
					// Each listener is given the snapshot value before it is notified, so the
					// callback reads the new value. An empty list does nothing.
					listener.value = snapshot.value;
					listener.onValueChanged(listener.key, listener.value);
				}
				return;
			}
			case 3: {
				final var metadata = (UserMetadata) target;
				final var data = (List) argument;
				UserMetadata.b(metadata, data);
				return;
			}
			case 4: {
				final var activity = (LifecycleActivity) target;
				final var dispatcher = (BackDispatcher) argument;
				activity.getLifecycle().addObserver(new androidx.lifecycle.c_2(1, dispatcher, activity));
				return;
			}
			case 5: {
				final var context = (Context) target;
				final var readyCallback = (AudioReadyCallback) argument;
				// Stores the audio manager in the static field before the callback, so it is
				// already set when the callback runs.
				AudioHolder.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
				readyCallback.onAudioReady();
				return;
			}
			case 6: {
				final var runner = (WorkRunner) target;
				final var future = (SettableResult) argument;
				// If the runner's own future already holds a cancelled marker, the given future is
				// cancelled instead of being completed with the worker's foreground info.
				if (runner.future.value instanceof CancelledMarker) future.cancel(true);
				else future.completeWith(runner.worker.getForegroundInfoAsync());
				return;
			}
			case 7: {
				final var sink = (EventSinkHolder) target;
				sink.sink.success(argument);
				return;
			}
			case 8: {
				final var holder = (StateHolder) target;
				final var update = (d0) argument;
				// The new state is computed from the current one and stored before the post, so a
				// later update builds on it even if this one is never posted.
				final var newState = update.apply(holder.state);
				holder.state = newState;
				final var command = new StateUpdate(holder, newState, 1);
				final var handler = (HandlerWrapper) holder.handler;
				// Posts only while the handler's looper thread is alive; otherwise the state is
				// still updated but no StateUpdate is sent.
				if (handler.looperHandler.getLooper().getThread().isAlive()) handler.post(command);
				return;
			}
			case 9: {
				final var observer = (NetworkTypeObserver) target;
				final var application = (Context) argument;
				final var filter = new IntentFilter();
				filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				// The receiver is built with kind 1 and the observer, and it receives connectivity
				// change broadcasts on the application context.
				application.registerReceiver(new NetworkReceiver(1, observer), filter);
				return;
			}
			case 10: {
				final var receiver = (NetworkReceiver) target;
				final var context = (Context) argument;
				// The receiver's owner is cast back to the observer that kind 9 passed in.
				final var observer = (NetworkTypeObserver) receiver.owner;
				final var manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

				// Maps the active network to a network type code.
				int networkType;
				networkLabel:
				{
					// A null manager skips to the 0 that is set after this block.
					if (manager != null)
					{
						final NetworkInfo networkInfo;
						try
						{
							networkInfo = manager.getActiveNetworkInfo();
						}
						catch (SecurityException ignored)
						{
							// Code 0 is also used when the app is not allowed to read network
							// state.
							networkType = 0;
							break networkLabel;
						}
						// No active network, or one that is not connected, gives 1.
						if (networkInfo == null || !networkInfo.isConnected())
						{
							networkType = 1;
							break networkLabel;
						}
						// Mobile types leave this switch to be refined by subtype. Wi-Fi gives 2,
						// WiMAX 5, Ethernet 7 and any other type 8.
						switch (networkInfo.getType())
						{
							case ConnectivityManager.TYPE_MOBILE:
							case ConnectivityManager.TYPE_MOBILE_DUN:
							case ConnectivityManager.TYPE_MOBILE_HIPRI:
								break;
							case ConnectivityManager.TYPE_WIFI:
								networkType = 2;
								break networkLabel;
							case ConnectivityManager.TYPE_WIMAX:
								networkType = 5;
								break networkLabel;
							case ConnectivityManager.TYPE_ETHERNET:
								networkType = 7;
								break networkLabel;
							default:
								networkType = 8;
								break networkLabel;
						}
						// Example: a mobile network with subtype LTE gives 5, and EDGE gives 3. NR
						// gives 9 only on Android 10 and up; below that, it breaks out and ends as
						// 0. Any unlisted subtype gives 6.
						switch (networkInfo.getSubtype())
						{
							case TelephonyManager.NETWORK_TYPE_GPRS:
							case TelephonyManager.NETWORK_TYPE_EDGE:
								networkType = 3;
								break networkLabel;
							case TelephonyManager.NETWORK_TYPE_UMTS:
							case TelephonyManager.NETWORK_TYPE_CDMA:
							case TelephonyManager.NETWORK_TYPE_EVDO_0:
							case TelephonyManager.NETWORK_TYPE_EVDO_A:
							case TelephonyManager.NETWORK_TYPE_1xRTT:
							case TelephonyManager.NETWORK_TYPE_HSDPA:
							case TelephonyManager.NETWORK_TYPE_HSUPA:
							case TelephonyManager.NETWORK_TYPE_HSPA:
							case TelephonyManager.NETWORK_TYPE_IDEN:
							case TelephonyManager.NETWORK_TYPE_EVDO_B:
							case TelephonyManager.NETWORK_TYPE_EHRPD:
							case TelephonyManager.NETWORK_TYPE_HSPAP:
							case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
								networkType = 4;
								break networkLabel;
							case TelephonyManager.NETWORK_TYPE_LTE:
								networkType = 5;
								break networkLabel;
							case TelephonyManager.NETWORK_TYPE_IWLAN:
								networkType = 2;
								break networkLabel;
							case TelephonyManager.NETWORK_TYPE_NR:
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
								{
									networkType = 9;
									break networkLabel;
								}
								break;
							default:
								networkType = 6;
								break networkLabel;
						}
					}
					// Reached only when the manager is null or the network is NR below Android 10.
					networkType = 0;
				}

				// If the telephony callback can't be registered, the type is reported as is.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && networkType == 5) try
				{
					final var telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					final var callback = new DisplayInfoCallback(observer);

					telephonyManager.registerTelephonyCallback(observer.executor, callback);
					telephonyManager.unregisterTelephonyCallback(callback);
				}
				catch (RuntimeException e)
				{
					observer.updateNetworkType(5);
				}
				else observer.updateNetworkType(networkType);
				return;
			}
			case 11: {
				final var request = (WakeLockRequest) target;
				final var enabled = (AtomicBoolean) argument;
				final var manager = (WakeLockHolder) request.manager;
				// The release is moved to a new named thread running kind 12, but only while the
				// flag is still set. If the flag was cleared, nothing happens.
				if (enabled.get())
					new Thread(new SwitchRunnable(12, manager, enabled), "ExoPlayer:WakeLockManager").start();
				return;
			}
			case 12: {
				final var manager = (WakeLockHolder) target;
				final var enabled = (AtomicBoolean) argument;
				// The flag is checked again under the holder's lock, because it may have been
				// cleared after kind 11 checked it. A null wake lock is skipped.
				synchronized (manager)
				{
					if (enabled.get())
					{
						final var wakeLock = (PowerManager.WakeLock) manager.wakeLock;
						if (wakeLock != null) wakeLock.release();
					}
				}
				return;
			}
			case 13: {
				final var holder = (VideoListenerHolder) target;
				final var size = (VideoDimensions) argument;
				((VideoOutputHost) holder.host).listener.onVideoSizeChanged(size);
				return;
			}
			case 14: {
				final var relay = (ListenerRelay) target;
				final var info = (AudioCapabilityInfo) argument;
				// Passes the audio info to the player's capabilities receiver.
				final var listener = ((PlayerListener) relay.listener).player.capabilitiesReceiver;
				Notifier.notifyListener(listener, info);
				return;
			}
			case 15: {
				final var relay = (ListenerRelay) target;
				final var size = (VideoDimensions) argument;
				final var player = ((PlayerListener) relay.listener).player;
				// The size is stored on the player before the event with code 25 is sent, so
				// anything reading the player during dispatch sees the new size.
				player.videoSize = size;
				player.listeners.send(25, new VideoSizeEvent(size));
				return;
			}
			case 16: {
				final var relay = (ListenerRelay) target;
				final var format = (TrackFormat) argument;
				final var player = ((PlayerListener) relay.listener).player;
				// The format is stored before the analytics event 1017 is sent with the current
				// event time.
				player.videoFormat = format;
				final var listener = player.analytics;
				listener.sendEvent(listener.currentEventTime(), 1017, new IndexedEvent(9));
				return;
			}
			case 17: {
				final var relay = (ListenerRelay) target;
				final var data = (DecoderStats) argument;
				// Taking and releasing the stats object's lock with an empty body waits for any
				// thread holding it, and makes its earlier writes visible before the stats are
				// sent.
				synchronized (data) {}

				final var player = ((PlayerListener) relay.listener).player;
				final var listener = player.analytics;
				// The event time is taken for the period queue's reading period, and the video
				// format is cleared only after event 1020 has been sent.
				final var event = listener.eventTimeFor((PeriodId) listener.periodQueue.readingPeriodId);
				listener.sendEvent(event, 1020, new ListenerEvent(event, data, 19));
				player.videoFormat = null;
				return;
			}
			case 18: {
				final var worker = (ConstraintTrackingWorker) target;
				final var future = (PendingResult) argument;
				// Under the lock j, the flag k decides: when set, l completes with a retry result;
				// otherwise l is completed with the given future.
				synchronized (worker.j)
				{
					if (worker.k) worker.l.complete(new RetryResult());
					else worker.l.completeWith(future);
				}
				return;
			}
			case 19: {
				final var activity = (MainActivity) target;
				final var intent = (Intent) argument;
				// The intent is started first; the task's activities are then finished and the
				// process exits with status 0, so the return after this is never reached.
				activity.startActivity(intent);
				activity.finishAffinity();
				Runtime.getRuntime().exit(0);
				return;
			}
			case 20: {
				final var taskCompletionSource = (TaskCompletionSource) argument;
				// The target is the string key passed along with the completion source.
				FlutterFirebaseCorePlugin.d((String) target, taskCompletionSource);
				return;
			}
			case 21: {
				final var firebaseApp = (FirebaseApp) target;
				final var taskCompletionSource = (TaskCompletionSource) argument;
				FlutterFirebasePluginRegistry.a(firebaseApp, taskCompletionSource);
				return;
			}
			case 22: {
				final var activity = (HostActivity) target;
				final var helper = (AuthenticationHelper) argument;
				// Passes the activity and the helper to the helper's static method.
				AuthenticationHelper.i0(activity, helper);
				return;
			}
			case 23: {
				final var channel = (JavaScriptChannel) target;
				final var url = (String) argument;
				// Passes the channel and the url string to the channel's static method.
				JavaScriptChannel.b(channel, url);
				return;
			}
			case 24: {
				final var player = (PlayerCore) target;
				final var message = (StateUpdateInfo) argument;
				// Subtracts this message's acks from the pending count. The new state is applied
				// only when the count reaches zero. Example: 3 pending minus 2 acks leaves 1, so
				// only the discontinuity info below is kept.
				final int remaining = player.pendingOperationAcks -= message.operationAcks;
				// The reason is recorded even when the state is not applied yet. It stays pending
				// until a later message brings the count to zero.
				if (message.hasDiscontinuity)
				{
					player.pendingDiscontinuityReason = message.discontinuityReason;
					player.pendingDiscontinuity = true;
				}
				if (remaining == 0)
				{
					final var newState = (PlayerState) message.newState;
					final var timeline = newState.timeline;
					int discontinuityWindowIndex = -1;
					// Going from a non-empty timeline to an empty one resets masking to window
					// index -1 and position 0.
					if (!player.state.timeline.isEmpty() && timeline.isEmpty())
					{
						player.maskingWindowIndex = -1;
						player.maskingPositionMs = 0L;
					}
					if (!timeline.isEmpty())
					{
						// The child timelines of the combined timeline are given to the source
						// holders in order, one per holder, using the same index for both lists.
						final var windowList = Arrays.asList(((CombinedTimeline) timeline).timelines);
						pc.h_2.w(windowList.size() == player.sourceHolders.size());
						for (int index = 0; index < windowList.size(); index++)
							((SourceHolder) player.sourceHolders.get(index)).timeline = (MediaTimeline) windowList.get(index);
					}
					boolean positionDiscontinuity = true;
					// Long.MIN_VALUE + 1, kept when no discontinuity position is computed.
					long discontinuityPositionMs = -9223372036854775807L;
					if (player.pendingDiscontinuity)
					{
						final boolean bothEmpty = newState.timeline.isEmpty() && player.state.timeline.isEmpty();
						final boolean samePeriod = newState.periodId.equals(player.state.periodId);
						final boolean samePosition = newState.startPositionUs == player.state.positionUs;
						// There is no discontinuity when both timelines are empty, or when both
						// the period id and the position match. Example: the same period with a
						// new start of 5000 and an old position of 5000 gives false.
						if (bothEmpty || samePeriod && samePosition) positionDiscontinuity = false;
						if (positionDiscontinuity)
						{
							discontinuityWindowIndex = player.currentWindowIndex();
							// For a non-ad period in a non-empty timeline, the period info is
							// filled from the timeline and its offsetUs is added to the start. Ads
							// and empty timelines use the start position as is.
							if (!timeline.isEmpty() && !newState.periodId.isAd())
							{
								final PeriodId periodId = newState.periodId;
								final long startPositionUs = newState.startPositionUs;
								final PeriodInfo period = player.period;
								timeline.fillPeriod(periodId.uid, period);
								discontinuityPositionMs = startPositionUs + period.offsetUs;
							}
							else discontinuityPositionMs = newState.startPositionUs;
						}
					}
					else positionDiscontinuity = false;
					// The flag is cleared before applyState, so a discontinuity that was applied
					// is never reported a second time.
					player.pendingDiscontinuity = false;
					player.applyState(newState, 1, positionDiscontinuity,
							player.pendingDiscontinuityReason,
							discontinuityPositionMs,
							discontinuityWindowIndex);
				}
				return;
			}
			case 25: {
				final var helper = (MixedHelper) target;
				final var task = (QueuedTask) argument;
				// The task is prepared before it is added to the deque, so any reader of the deque
				// only sees prepared tasks.
				task.prepare();
				((ConcurrentLinkedDeque) helper.first).add(task);
				return;
			}
			case 26: {
				final var reporter = (MetricsReporter) target;
				final var event = (TrackChangeEvent) argument;
				// Kinds 26 to 28 and the default each pass one kind of media metrics object to the
				// reporter's session.
				reporter.session.reportTrackChangeEvent(event);
				return;
			}
			case 27: {
				final var reporter = (MetricsReporter) target;
				final var event = (NetworkEvent) argument;
				reporter.session.reportNetworkEvent(event);
				return;
			}
			case 28: {
				final var reporter = (MetricsReporter) target;
				final var event = (PlaybackErrorEvent) argument;
				reporter.session.reportPlaybackErrorEvent(event);
				return;
			}
			default: {
				final var reporter = (MetricsReporter) target;
				final var metrics = (PlaybackMetrics) argument;
				// Every kind without its own case ends here, so its argument must be
				// PlaybackMetrics.
				reporter.session.reportPlaybackMetrics(metrics);
			}
		}
	}
}
