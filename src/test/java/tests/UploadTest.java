/*
 * Checks how uploads become JobScheduler jobs under Robolectric, and how the same
 * SecureStorageCipher type builds event metadata and assembles a DeliveryRuntime. The scheduling
 * tests give a SecureStorageCipher the application context, a per-test EventDatabase and a
 * schedule policy, then call scheduleUpload. They find the resulting pending JobInfo by
 * recomputing its job id, then check its latency, constraints and bundle extras. Each test runs on
 * a new instance, so it gets a new database object, which is closed after the test. Tests that
 * need stored rows write them with raw SQL before scheduling.
 */
package tests;

import static org.junit.Assert.*;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.util.Base64;

import app.build.SetBuilder;
import app.eventstore.EventDatabase;
import app.inject.LazyValue;
import app.prefs.MultiStore;
import app.prefs.StoreInitializer;
import app.priority.DeliveryPriority;
import app.schedule.JobFlag;
import app.schedule.PriorityConfig;
import app.schedule.UploadSchedulePolicy;
import app.storage.SecureStorageCipher;
import app.time.TimeSource;
import app.transport.DeliveryRuntime;
import app.transport.UploadContext;
import app.widget.SchedulerConfigProvider;
import app.widget.UploaderProvider;

import java.nio.ByteBuffer;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.zip.Adler32;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    private final EventDatabase db = new EventDatabase(context, null);
    /**
     * Backend "cct" at HIGHEST with no extras, which is the only priority that scheduler() gives a
     * config.
     */
    private final UploadContext high = new UploadContext("cct", null, DeliveryPriority.HIGHEST);

    /**
     * Runs after every test, so the database opened for this instance's field is released before
     * the next instance opens its own.
     */
    @After
    public void closeDatabase() {
        db.close();
    }

    /**
     * Builds a scheduler whose policy configures HIGHEST alone. The tests measure against 1000 and
     * 60000: attempt 3 with a stored event waits 4000 ms, four times 1000, and attempt 10 waits
     * exactly 60000 ms. The flags become job constraints.
     */
    private SecureStorageCipher scheduler(EnumSet<JobFlag> flags) {
        Map<DeliveryPriority, PriorityConfig> configs = new EnumMap<>(DeliveryPriority.class);
        configs.put(DeliveryPriority.HIGHEST, new PriorityConfig(1000, 60000, flags));
        return new SecureStorageCipher(context, db, new UploadSchedulePolicy(new TimeSource(10), configs), 29);
    }

    /**
     * Recomputes the id under which the job must be pending: an Adler32 checksum over the package
     * name, the backend name, the priority ordinal as four big-endian bytes and, when present, the
     * extras. The cast keeps the checksum's low 32 bits, so the id can be negative. If the
     * scheduler derives ids differently, this returns null and the caller fails on the null
     * JobInfo.
     */
    private JobInfo job(UploadContext c) {
        Adler32 id = new Adler32();
        id.update(context.getPackageName().getBytes());
        id.update(c.backendName.getBytes());
        id.update(ByteBuffer.allocate(4).putInt(c.priority.ordinal()).array());
        if (c.extras != null) id.update(c.extras);
        return jobs.getPendingJob((int) id.getValue());
    }

    @Test
    public void schedulesOneJobPerContext() {
        // Uses SchedulerConfigProvider's default configuration rather than scheduler(), so DEFAULT
        // and VERY_LOW have entries here.
        SecureStorageCipher s = new SecureStorageCipher(context, db,
                new SchedulerConfigProvider(() -> new TimeSource(10)).get(), 29);
        UploadContext normal = new UploadContext("cct", new byte[] { 1, 2 }, DeliveryPriority.DEFAULT);
        UploadContext low = new UploadContext("cct", null, DeliveryPriority.VERY_LOW);
        s.scheduleUpload(normal, 1, false);
        s.scheduleUpload(low, 1, false);
        // The two contexts differ in extras and priority, so they hash to two ids and neither job
        // replaces the other.
        assertEquals(2, jobs.getAllPendingJobs().size());
        JobInfo a = job(normal);
        assertEquals(30000, a.getMinLatencyMillis());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, a.getNetworkType());
        assertEquals("cct", a.getExtras().getString("backendName"));
        // The bundle carries the priority as a number, 0 for DEFAULT here and 1 for VERY_LOW
        // below. Extras are stored Base64-encoded under "extras" and decoded with flag 0, which is
        // Base64.DEFAULT.
        assertEquals(0, a.getExtras().getInt("priority"));
        assertArrayEquals(normal.extras, Base64.decode(a.getExtras().getString("extras"), 0));
        JobInfo b = job(low);
        // VERY_LOW waits 86400000 ms, one day, and also requires the device to be idle.
        assertEquals(86400000, b.getMinLatencyMillis());
        assertTrue(b.isRequireDeviceIdle());
        assertEquals(1, b.getExtras().getInt("priority"));
        // A context without extras leaves the "extras" key out of the bundle.
        assertNull(b.getExtras().getString("extras"));
    }

    @Test
    public void attemptNumberForceAndPendingEventsDecide() {
        SecureStorageCipher s = scheduler(EnumSet.noneOf(JobFlag.class));
        // Stores the cct context with priority 2 and next_request_ms 50 s ahead; the empty extras
        // column is what this row uses for high, whose extras are null.
        db.getDatabase().execSQL("INSERT INTO transport_contexts (backend_name, priority, extras, next_request_ms)"
                + " VALUES ('cct', 2, '', ?)", new Object[] { System.currentTimeMillis() + 50000 });
        s.scheduleUpload(high, 2, false);
        long waited = job(high).getMinLatencyMillis();
        // With no stored events the wait runs until next_request_ms, so it is just under 50000 ms;
        // the 5 s margin covers the time spent since the insert.
        assertTrue(waited > 45000 && waited <= 50000);
        s.scheduleUpload(high, 2, false);
        // Without force, a lower attempt number leaves the pending job in place: after attempt 1,
        // attemptNumber is still 2.
        s.scheduleUpload(high, 1, false);
        assertEquals(2, job(high).getExtras().getInt("attemptNumber"));
        // A higher attempt replaces the job. Attempt 10 waits the full 60000, the second HIGHEST
        // config value, rather than the roughly 50000 ms left before next_request_ms.
        s.scheduleUpload(high, 10, false);
        assertEquals(10, job(high).getExtras().getInt("attemptNumber"));
        assertEquals(60000, job(high).getMinLatencyMillis());
        // force replaces the job even with a lower attempt, and attempt 1 goes back to waiting for
        // next_request_ms.
        s.scheduleUpload(high, 1, true);
        assertEquals(1, job(high).getExtras().getInt("attemptNumber"));
        assertTrue(job(high).getMinLatencyMillis() > 45000);
        // An event stored under context_id 1 makes the wait ignore next_request_ms: attempt 3 then
        // gives 4000 ms, four times the 1000 base.
        db.getDatabase().execSQL("INSERT INTO events (context_id, payload) VALUES (1, x'07')");
        s.scheduleUpload(high, 3, true);
        assertEquals(4000, job(high).getMinLatencyMillis());
    }

    @Test
    public void flagsSetConstraints() {
        // Each JobFlag maps to one constraint: NETWORK_UNMETERED to an unmetered network type and
        // DEVICE_CHARGING to requiring charging. Idle stays off because no flag asks for it.
        scheduler(EnumSet.of(JobFlag.NETWORK_UNMETERED, JobFlag.DEVICE_CHARGING)).scheduleUpload(high, 1, false);
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job(high).getNetworkType());
        assertTrue(job(high).isRequireCharging());
        assertFalse(job(high).isRequireDeviceIdle());
    }

    @Test
    public void metadataNeedsBackendAndPriority() {
        // With null context, database and policy, the object serves here only as a metadata
        // builder.
        SecureStorageCipher builder = new SecureStorageCipher(null, null, null, 3);
        // Missing properties follow one shared prefix in a fixed order, backendName before
        // priority.
        assertEquals("Missing required properties: backendName priority",
                assertThrows(IllegalStateException.class, builder::buildEventMetadata).getMessage());
        builder.setBackendName("cct");
        assertEquals("Missing required properties: priority",
                assertThrows(IllegalStateException.class, builder::buildEventMetadata).getMessage());
        // A null name is rejected at set time with NullPointerException, and the earlier "cct"
        // stays, as the successful build below shows.
        assertEquals("Null backendName",
                assertThrows(NullPointerException.class, () -> builder.setBackendName(null)).getMessage());
        // The priority is held in the public field extra and the backend name in primary, so
        // clearing primary makes backendName missing again. Extras are optional, since none were
        // set before the build succeeded.
        builder.extra = DeliveryPriority.HIGHEST;
        UploadContext built = builder.buildEventMetadata();
        assertEquals("cct", built.backendName);
        builder.primary = null;
        assertEquals("Missing required properties: backendName",
                assertThrows(IllegalStateException.class, builder::buildEventMetadata).getMessage());
    }

    @Test
    public void assemblesRuntimeFromProviders() {
        // Variant 17 wraps a lazily supplied context and database plus a config provider; the
        // assertions below show it yields a variant-29 scheduler that holds those same instances.
        SecureStorageCipher schedulers = new SecureStorageCipher(new LazyValue(() -> context),
                new LazyValue(() -> db), new SchedulerConfigProvider(() -> new TimeSource(10)), 17);
        // Runs every submitted task on the calling thread, so nothing is left pending when the
        // assertions run.
        Executor executor = Runnable::run;
        MultiStore initializers = new MultiStore(() -> executor, () -> db, schedulers, () -> db);
        // Variant 16 combines a SetBuilder over the scheduler provider, an UploaderProvider and
        // the initializers, and get() returns the assembled DeliveryRuntime.
        DeliveryRuntime runtime = (DeliveryRuntime) new SecureStorageCipher(new SetBuilder(0, schedulers),
                new UploaderProvider(() -> context, () -> db, schedulers), initializers, 16).get();
        // The event clock and uptime clock are told apart only by their kind numbers, 10 and 9.
        assertEquals(10, runtime.eventClock.kind);
        assertEquals(9, runtime.uptimeClock.kind);
        SecureStorageCipher scheduler = (SecureStorageCipher) runtime.scheduler;
        assertEquals(29, scheduler.variant);
        // The scheduler and uploader hold the exact context and database instances given to the
        // providers, not copies.
        assertSame(context, scheduler.primary);
        assertSame(db, scheduler.secondary);
        assertSame(db, runtime.uploader.database);
        StoreInitializer initializer = (StoreInitializer) runtime.initializer;
        assertSame(executor, initializer.executor);
        assertEquals(29, ((SecureStorageCipher) initializer.scheduler).variant);
    }
}
