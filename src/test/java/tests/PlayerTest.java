/*
 * Robolectric tests that drive playback state, listener relays, network-type detection, wake
 * locks, audio sinks, codecs and metrics. Most steps run a SwitchRunnable whose integer code picks
 * the behaviour. Every listener the tests register, including this class acting as a SinkListener,
 * appends to the shared list `seen`, and the assertions read that list by index. `state` and
 * `player` build a PlayerCore over a CombinedTimeline, and `update` applies one state change
 * through code 24 and returns the event it raised.
 */
package tests;

import static android.net.ConnectivityManager.*;
import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.companion.virtual.*;
import android.content.*;
import android.media.*;
import android.media.metrics.*;
import android.net.*;
import android.net.NetworkInfo.*;
import android.os.*;
import analytics.*;
import app.analytics.*;
import app.audio.*;
import app.audiofx.*;
import app.format.*;
import app.loudness.*;
import app.playback.*;
import app.prefs.*;
import app.runnables.*;
import app.session.*;
import app.storage.*;
import audiosink.*;
import callbacks.ListenerEvent;
import common.*;
import io.flutter.plugins.webviewflutter.d0;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;
import listeners.*;
import locks.*;
import media.PeriodId;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import playback.*;
import player.*;
import receivers.*;
import video.*;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest implements SinkListener {
    final Context context = RuntimeEnvironment.getApplication();
    final Looper main = Looper.getMainLooper();
    final MediaTimeline a = new MediaTimeline(new Object[] {"a"}, new long[] {0});
    /**
     * The 2000 in b's array is the offset a position in window b gains in events: in
     * playbackUpdateAppliedOnLastAck a position of 5000 is reported as 7000.
     */
    final MediaTimeline b = new MediaTimeline(new Object[] {"b"}, new long[] {2000});
    /**
     * Each recorded notification adds two entries, its id and then its payload, so payloads sit at
     * odd indices; `update` clears the list first.
     */
    final List<Object> seen = new ArrayList<>();

    /**
     * The same `ad` value fills both ad fields of the PeriodId, so -1 means no ad and 0 means the
     * first ad. Passing no windows gives an empty combined timeline.
     */
    static PlayerState state(Object uid, int ad, long startUs, long positionUs, MediaTimeline... windows) {
        return new PlayerState(new CombinedTimeline(windows), new PeriodId(uid, ad, ad), startUs, positionUs);
    }

    PlayerCore player(Looper looper, PlayerState state) {
        var player = new PlayerCore(looper, state);
        // Two holders match the two-window timelines used below, and index 1 is the holder whose
        // timeline the first test checks.
        player.sourceHolders.addAll(List.of(new SourceHolder(), new SourceHolder()));
        record(player.listeners);
        return player;
    }

    @Override
    public void onRoutedDeviceChanged(AudioDeviceInfo device) {
        seen.add(device);
    }

    @Override
    public void onOffloadBufferEmptying() {
        seen.add("emptying");
    }

    void record(Notifier notifier) {
        notifier.listeners.add((id, event) -> seen.addAll(List.of(id, event)));
    }

    /**
     * Applies `next` in one step (one ack, flag true, kind 2) and returns the event, or null when
     * no listener fired.
     */
    ListenerEvent update(PlayerCore player, PlayerState next) {
        seen.clear();
        new SwitchRunnable(24, player, new StateUpdateInfo(next, 0, true, 2)).run();
        assertSame(next, player.state);
        return seen.isEmpty() ? null : (ListenerEvent) seen.get(1);
    }

    @Test
    public void playbackUpdateAppliedOnLastAck() {
        var player = player(main, state("a", -1, 0, 0, a, b));
        var next = state("b", -1, 5000, 5000, a, b);
        // Two acks are pending, so the first update (one ack) must leave the state alone, and only
        // the second, bringing the count to zero, applies it.
        player.pendingOperationAcks = 2;
        new SwitchRunnable(24, player, new StateUpdateInfo(next, 1, true, 3)).run();
        assertNotSame(next, player.state);
        new SwitchRunnable(24, player, new StateUpdateInfo(next, 1, false, 0)).run();
        assertSame(b, player.sourceHolders.get(1).timeline);
        // The event kind is 3, taken from the first update of the pair even though the last one
        // carried false and 0.
        var event = (ListenerEvent) seen.get(1);
        assertEquals(3, event.kind);
        assertEquals(7000, event.eventTime.positionMs);
        // Only the position changes within the same period, so no event is raised.
        assertNull(update(player, state("b", -1, 5000, 0, a, b)));
        // Moving into ad 0 of the same period is a new period and does raise an event, here at
        // 5000.
        assertEquals(5000, update(player, state("b", 0, 5000, 0, a, b)).eventTime.positionMs);
        // With a masking index set, the move to an empty timeline reports window 1 and the start
        // 900, and the masking index is reset to -1.
        player.maskingWindowIndex = 1;
        var toEmpty = update(player, state("c", -1, 900, 0));
        assertEquals(900, toEmpty.eventTime.positionMs);
        assertEquals(1, toEmpty.eventTime.windowIndex);
        assertEquals(-1, player.maskingWindowIndex);
        // Empty to empty with another uid raises no event.
        assertNull(update(player, state("d", -1, 1, 0)));
        // A one-window timeline is rejected with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> update(player, state("a", -1, 0, 0, a)));
    }

    @Test
    public void listenerRelays() {
        var player = player(main, state("a", -1, 0, 0, a, b));
        var relay = new ListenerRelay(new Handler(main), new PlayerListener(player));
        var size = new VideoDimensions(640, 360);
        // Code 13 posts the video size through the relay's Handler, so nothing arrives until the
        // main looper is idled.
        new SwitchRunnable(13, new VideoListenerHolder(new VideoOutputHost(relay)), size).run();
        shadowOf(main).idle();
        assertSame(size, ((VideoSizeEvent) seen.get(1)).size);
        var info = new AudioCapabilityInfo();
        // From here on the list holds: 25 at 0, the size event at 1, the capability info at 2,
        // then id 1017 and its event at 3 and 4, and id 1020 and its event at 5 and 6.
        player.capabilitiesReceiver = seen::add;
        new SwitchRunnable(14, relay, info).run();
        record(player.analytics.listeners);
        var format = new TrackFormat(new FormatBuilder());
        new SwitchRunnable(relay, format, new ReuseEvaluation()).run();
        assertSame(format, player.videoFormat);
        // The analytics reading period set here must be the period reported with the decoder-stats
        // event.
        var reading = player.analytics.periodQueue.readingPeriodId = new PeriodId("b", -1, -1);
        new SwitchRunnable(17, relay, new DecoderStats()).run();
        assertEquals(List.of(25, info, 1017, 1020), List.of(seen.get(0), seen.get(2), seen.get(3), seen.get(5)));
        assertSame(reading, ((ListenerEvent) seen.get(6)).eventTime.periodId);
        // Code 17 with decoder stats also clears the video format set by the format event.
        assertNull(player.videoFormat);
    }

    @Test
    public void networkTypeFromConnectivityBroadcasts() {
        // `Runnable::run` runs listener work on the calling thread, so idling the main looper
        // after each broadcast is enough to see its result.
        var observer = new NetworkTypeObserver(context, Runnable::run);
        observer.listeners.add(seen::add);
        var connectivity = shadowOf(context.getSystemService(ConnectivityManager.class));
        // The display info reports LTE for every broadcast below; only the active network info
        // changes between them.
        shadowOf(context.getSystemService(android.telephony.TelephonyManager.class)).setTelephonyDisplayInfo(
                ShadowTelephonyManager.createTelephonyDisplayInfo(NETWORK_TYPE_LTE, 0));
        // Each pair is a connectivity type and subtype. A negative subtype marks the network
        // DISCONNECTED, and a negative type leaves no active network at all.
        int[][] networks = {{TYPE_WIFI, 0}, {TYPE_MOBILE, NETWORK_TYPE_EDGE}, {TYPE_MOBILE, NETWORK_TYPE_HSPA},
                {TYPE_MOBILE, NETWORK_TYPE_LTE}, {TYPE_MOBILE, NETWORK_TYPE_GSM}, {TYPE_ETHERNET, 0},
                {TYPE_BLUETOOTH, 0}, {TYPE_MOBILE, NETWORK_TYPE_NR}, {TYPE_WIFI, -1}, {-1, 0}};
        for (int[] net : networks) {
            connectivity.setActiveNetworkInfo(net[0] < 0 ? null : ShadowNetworkInfo.newInstance(
                    DetailedState.CONNECTED, net[0], net[1], true, net[1] < 0 ? State.DISCONNECTED : State.CONNECTED));
            context.sendBroadcast(new Intent(CONNECTIVITY_ACTION));
            shadowOf(main).idle();
        }
        // One value per broadcast in order. The disconnected Wi-Fi and the missing network both
        // yield 1.
        assertEquals(List.of(2, 3, 4, 5, 6, 7, 8, 9, 1, 1), seen);
    }

    /**
     * Waits for the release thread named below to end, so the lock state can be read once its work
     * is done.
     */
    static void awaitRelease() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("ExoPlayer:WakeLockManager")) thread.join();
        }
    }

    @Test
    public void wakeLockReleasedOnlyWhileFlagSet() throws Exception {
        var holder = new WakeLockHolder(context);
        var request = new WakeLockRequest(holder);
        var flag = new AtomicBoolean(true);
        holder.wakeLock.acquire();
        // Code 11 with the flag still true releases the lock.
        new SwitchRunnable(11, request, flag).run();
        awaitRelease();
        assertFalse(holder.wakeLock.isHeld());
        holder.wakeLock.acquire();
        // The flag is cleared before the monitor on `holder` is let go. The lock must still be
        // held afterwards, so the release must see the flag as false.
        synchronized (holder) {
            new SwitchRunnable(11, request, flag).run();
            flag.set(false);
        }
        awaitRelease();
        assertTrue(holder.wakeLock.isHeld());
    }

    @Test
    public void stateUpdatePostedWhileLooperLives() throws Exception {
        var thread = new HandlerThread("state");
        thread.start();
        var holder = new StateHolder("a", new HandlerWrapper(new Handler(thread.getLooper())));
        holder.listeners.add(seen::add);
        // While the thread lives, code 8 posts the update to its looper; idling that looper
        // applies "b" and notifies the listener with "ab".
        new SwitchRunnable(8, holder, new d0(state -> state + "b")).run();
        shadowOf(thread.getLooper()).idle();
        thread.quit();
        thread.join();
        // After the thread has quit the update still lands, giving "abc", but the listener is not
        // told, so `seen` keeps only "ab".
        new SwitchRunnable(8, holder, new d0(state -> state + "c")).run();
        assertEquals("abc", holder.state);
        assertEquals(List.of("ab"), seen);
    }

    @Test
    public void audioReadyAndValueListeners() {
        // Code 5 runs the callback, by which time the holder's audio manager must be the system
        // AudioManager.
        new SwitchRunnable(5, context, (AudioReadyCallback) () -> seen.add(audio.AudioHolder.audioManager)).run();
        var one = new ValueListener("one", (key, value) -> seen.add(key + "=" + value));
        // Code 2 hands the same snapshot to every listener, and each reports its own key with the
        // value 7.
        new SwitchRunnable(2, List.of(one, new ValueListener("two", one.callback)), new ValueSnapshot(7)).run();
        assertEquals(List.of(context.getSystemService(AudioManager.class), "one=7", "two=7"), seen);
    }

    @Test
    public void sessionStatsAndDeviceId() throws Exception {
        var listener = new SessionStatsListener();
        var key = new SessionKey();
        listener.sessionStats.put(key, new SessionStats());
        var sessions = new SecureStorageCipher(listener, key);
        var time = new PlaybackEvent(0, 0, null, 0);
        ((Map) sessions.primary).put(time, key);
        sessions.finishSession(time);
        // One finish leaves the pending count at -1.
        assertEquals(-1, listener.sessionStats.get(key).pendingCount);
        // Finishing the same event a second time throws NullPointerException.
        assertThrows(NullPointerException.class, () -> sessions.finishSession(time));
        var thread = new HandlerThread("playback");
        thread.start();
        var player = player(thread.getLooper(), state("a", -1, 0, 0));
        // Constructing this object with the player and context links them, so a later device-id
        // change reaches the player once the playback looper is idled.
        new SecureStorageCipher(player, context);
        int id = context.getSystemService(VirtualDeviceManager.class)
                .createVirtualDevice(0, new VirtualDeviceParams.Builder().build()).getDeviceId();
        context.updateDeviceId(id);
        shadowOf(thread.getLooper()).idle();
        assertEquals(id, player.deviceId);
    }

    @Test
    public void audioTrackCallbacksReachSinkListener() {
        var mp3 = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_MP3).build();
        var media = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build();
        // Offload support must be declared before the track is built with
        // setOffloadedPlayback(true).
        ShadowAudioSystem.setDirectPlaybackSupport(mp3, media, AudioManager.DIRECT_PLAYBACK_OFFLOAD_SUPPORTED);
        var track = new AudioTrack.Builder().setAudioFormat(mp3).setOffloadedPlayback(true).setBufferSizeInBytes(4096)
                .build();
        var offload = new SecureStorageCipher(new AudioTrackHolder(track, this));
        ((OffloadCallback) offload.secondary).onDataRequest(track, 1);
        // This store listens for routing changes on a second track; the routed device is delivered
        // after the main looper is idled, hence its place after "emptying".
        new MultiStore(new AudioTrack.Builder().setBufferSizeInBytes(4096).build(), this);
        var device = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_HDMI).build();
        ShadowAudioTrack.setRoutedDevice(device);
        shadowOf(main).idle();
        assertEquals(List.of("emptying", device), seen);
    }

    @Test
    public void loudnessControllerKeepsAcceptedCodecs() throws Exception {
        var aac = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).build()).build());
        var configured = MediaCodec.createByCodecName("aac");
        // Only this codec is configured, with an AAC profile; the second codec created below is
        // left unconfigured.
        aac.setInteger(MediaFormat.KEY_AAC_PROFILE, 2);
        configured.configure(aac, null, null, 0);
        var loudness = new SecureStorageCipher();
        var codecs = (HashSet<Object>) loudness.primary;
        codecs.addAll(List.of(configured, MediaCodec.createByCodecName("aac")));
        // Resetting the controller drops the unconfigured codec and keeps the configured one.
        loudness.resetLoudnessController(1);
        assertEquals(Set.of(configured), codecs);
        loudness.unregisterCodec(configured);
        assertTrue(codecs.isEmpty());
        loudness.secondary = (LoudnessUpdater) parameters -> Bundle.EMPTY;
        // The listener returns whatever Bundle the updater supplies, here Bundle.EMPTY, not the
        // Bundle passed in.
        assertSame(Bundle.EMPTY, new LoudnessUpdateListener(loudness).onLoudnessCodecUpdate(configured, new Bundle()));
    }

    @Test
    public void processorChainAndMetrics() {
        var given = new SilenceStage();
        var chain = new SecureStorageCipher(new AudioStage[] {given});
        var speed = (SpeedStage) chain.extra;
        // The chain places the given stage first, then the stage held in `secondary`, then the
        // speed stage last.
        assertArrayEquals(new Object[] {given, chain.secondary, speed}, (AudioStage[]) chain.primary);
        assertSame(StreamFormat.NOT_SET, speed.outputFormat);
        var session = context.getSystemService(MediaMetricsManager.class).createPlaybackSession();
        // Code 29 reports the metrics to the session; the test checks only that this completes
        // without throwing.
        new SwitchRunnable(29, new MetricsReporter(session), new PlaybackMetrics.Builder().build()).run();
    }
}
