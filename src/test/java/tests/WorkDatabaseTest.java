/*
 * Exercises a WorkManager-style Room database and a few runnables under Robolectric. Most tests
 * call open(), which builds WorkDatabase_Impl over the shared "work.db" file with a chosen
 * version, chosen migrations and chosen drop rules. It then forces the connection open, so
 * creation, migration, validation and open-time cleanup all run at once. Because the file name is
 * shared, each test first opens its own starting version; raw() changes the file outside Room
 * between opens, and one() reads single values back. The remaining tests check system id storage,
 * result mirroring through SwitchRunnable, and a worker thread named Sqflite.
 */
package tests;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.db.mixed.MixedHelper;
import app.prefs.GenerationalId;
import app.prefs.MultiStore;
import app.prefs.SystemIdRecord;
import app.runnables.SwitchRunnable;

import futures.CancelledMarker;
import futures.SettableResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import results.RetryResult;
import tasks.QueuedTask;
import work.WorkRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by step() migrations as "from>to", so a test can check which steps were picked and in
     * what order.
     */
    private final List<String> ran = new ArrayList<>();

    /**
     * require, downDrops and notRequired decide what happens when no migration path exists. As the
     * tests show, the tables are recreated empty when require is false, when the start version is
     * in notRequired, or when downDrops is set on a downgrade; otherwise opening fails.
     */
    private WorkDatabase_Impl open(int version, boolean require, boolean downDrops, Set<Integer> notRequired, x3.a_2... steps) {
        WorkDatabase_Impl db = new WorkDatabase_Impl(
                new r3.g_2(context, "work.db", new h2.l_2().add(steps), require, downDrops, notRequired), version);
        // Opening is lazy, so this makes the helper callbacks run now, and any migration or
        // validation error surfaces inside open().
        db.b();
        return db;
    }

    /**
     * A migration that records itself in ran and leaves the schema unchanged.
     */
    private x3.a_2 step(int from, int to) {
        return new x3.a_2(from, to) {
            @Override
            public void a(c4.c_2 db) {
                ran.add(from + ">" + to);
            }
        };
    }

    private String one(WorkDatabase_Impl db, String sql) {
        // Returns the first column of the first row as text, or null when no row comes back;
        // counts therefore compare as strings such as "7".
        try (Cursor cursor = db.a.i.rawQuery(sql, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private void raw(String sql, Object... args) {
        // Opens the file directly with flag 0, read-write without create. The file must already
        // exist, so call this only between a close and the next open.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("work.db").getPath(), null, 0);
        db.execSQL(sql, args);
        db.close();
    }

    /**
     * Passes only for an IllegalStateException whose message starts with message. fail() raises an
     * AssertionError, which this catch does not take, so an action that succeeds fails the test,
     * and any other exception propagates.
     */
    private void assertFails(String message, Runnable action) {
        try {
            action.run();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith(message));
        }
    }

    @Test
    public void opensCreatesPrunesAndDeletes() {
        WorkDatabase_Impl db = open(16, true, false, null);
        // First creation stores the version-16 identity hash in the room_master_table row with id
        // 42.
        assertEquals("5181942b9ebc31ce68dacb56c16fd79f", one(db, "SELECT identity_hash FROM room_master_table WHERE id = 42"));
        assertEquals("7", one(db, "SELECT count(*) FROM sqlite_master WHERE name IN ('Dependency', 'WorkSpec', 'WorkTag', 'SystemIdInfo', 'WorkName', 'WorkProgress', 'Preference')"));
        // There is one log row per tracked table, seven in all, written when the connection opens.
        assertEquals("7", one(db, "SELECT count(*) FROM room_table_modification_log"));
        // 'old' and 'new' share state 2 but differ in enqueue time; 'run' has state 1 and time 0.
        db.a.i.execSQL("INSERT INTO WorkSpec (id, state, last_enqueue_time) VALUES ('old', 2, 0), ('new', 2, ?), ('run', 1, 0)",
                new Object[] {System.currentTimeMillis()});
        db.close();
        db = open(16, true, false, null);
        // Reopening removed only 'old': the state-2 row with a long-past enqueue time is pruned,
        // while the recent state-2 row and the state-1 row stay.
        assertEquals("new,run", one(db, "SELECT group_concat(id) FROM (SELECT id FROM WorkSpec ORDER BY id)"));
        db.close();
        File file = context.getDatabasePath("work.db");
        // The connection is closed first, then the file is deleted.
        MixedHelper.deleteDatabaseFile(file.getPath());
        assertFalse(file.exists());
    }

    @Test
    public void storesSystemIds() {
        WorkDatabase_Impl db = open(16, true, false, null);
        MultiStore store = new MultiStore(db);
        store.insertSystemIdInfo(new SystemIdRecord("a", 0, 7));
        store.insertSystemIdInfo(new SystemIdRecord("b", 1, 8));
        // Inserting the same id and generation again replaces the stored system id, so 7 becomes
        // 9.
        store.insertSystemIdInfo(new SystemIdRecord("a", 0, 9));
        assertEquals(9, store.getSystemIdInfo(new GenerationalId("a", 0)).systemId);
        SystemIdRecord second = store.getSystemIdInfo(new GenerationalId("b", 1));
        assertEquals(Arrays.asList("b", 1, 8), Arrays.asList(second.workSpecId, second.generation, second.systemId));
        // A lookup needs both the id and the generation to match; a different generation or a null
        // id finds nothing.
        assertNull(store.getSystemIdInfo(new GenerationalId("b", 0)));
        assertNull(store.getSystemIdInfo(new GenerationalId(null, 0)));
        db.close();
    }

    @Test
    public void workerFuturesMirror() {
        SettableResult info = new SettableResult();
        SettableResult target = new SettableResult();
        // Case 6 ties target to the WorkRunner: target stays unset while info is pending, and
        // info's value is copied across when it completes.
        new SwitchRunnable(6, new WorkRunner(new SettableResult(), () -> info), target).run();
        assertNull(target.value);
        info.complete("shown");
        assertEquals("shown", target.value);

        SettableResult cancelledRun = new SettableResult();
        cancelledRun.cancel(false);
        target = new SettableResult();
        // When the runner's own future is already cancelled, target is cancelled too and ignores a
        // later completion, so complete returns false.
        new SwitchRunnable(6, new WorkRunner(cancelledRun, () -> info), target).run();
        assertTrue(target.value instanceof CancelledMarker);
        assertFalse(target.complete("late"));

        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        SettableResult delegate = new SettableResult();
        delegate.cancel(true);
        // Case 18 copies the cancelled delegate into the worker's future l and keeps mayInterrupt
        // true.
        new SwitchRunnable(18, worker, delegate).run();
        assertTrue(((CancelledMarker) worker.l.value).mayInterrupt);
        worker = new ConstraintTrackingWorker();
        worker.k = true;
        // With k set, the worker's future gets a RetryResult, even though the delegate is still
        // cancelled.
        new SwitchRunnable(18, worker, delegate).run();
        assertTrue(worker.l.value instanceof RetryResult);
    }

    @Test
    public void sqfliteThreadRunsTasksAndQuitsOnce() throws Exception {
        // start() launches a thread that helper.first then refers to, and tasks posted with b()
        // run on that thread.
        MixedHelper helper = new MixedHelper(0, 0);
        helper.start();
        CountDownLatch done = new CountDownLatch(2);
        List<String> names = Collections.synchronizedList(new ArrayList<>());
        Runnable task = () -> {
            names.add(Thread.currentThread().getName());
            done.countDown();
        };
        helper.b(new m7.e_2(task));
        helper.b(new m7.e_2(task));
        // The latch shows both tasks ran within five seconds, and the recorded names show they ran
        // on the Sqflite thread, not the test thread.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("Sqflite", "Sqflite"), names);
        Thread thread = (Thread) helper.first;
        // Calling d() twice must not fail, and the thread must end within the join timeout.
        helper.d();
        helper.d();
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void queuesPreparedTask() {
        MixedHelper helper = new MixedHelper(new k9.a_2());
        QueuedTask task = new QueuedTask();
        // Case 25 marks the task prepared and queues it on the deque in helper.first; the deque
        // was empty, so the task is at its head.
        new SwitchRunnable(25, helper, task).run();
        assertTrue(task.prepared);
        assertSame(task, ((ConcurrentLinkedDeque<?>) helper.first).peek());
    }

    @Test
    public void identityHashMustMatch() {
        open(16, true, false, null).close();
        // A second hash value is accepted on open too, so this reopen succeeds.
        raw("UPDATE room_master_table SET identity_hash = ?", "ae2044fb577e65ee8bb576ca48a2f06e");
        open(16, true, false, null).close();
        raw("UPDATE room_master_table SET identity_hash = ?", "other");
        // Any other stored hash makes opening throw.
        assertFails("Room cannot verify the data integrity.", () -> open(16, true, false, null));
    }

    @Test
    public void migratesUpAndDownAlongTheLongestSteps() {
        open(1, true, false, null).close();
        // Going from 1 to 4 with steps 1>2, 1>3 and 3>4 runs only 1>3 then 3>4: from each version
        // the step reaching furthest is taken.
        WorkDatabase_Impl db = open(4, true, false, null, step(1, 2), step(1, 3), step(3, 4));
        // After the migration, the stored identity hash is rewritten to the current one.
        assertEquals("5181942b9ebc31ce68dacb56c16fd79f", one(db, "SELECT identity_hash FROM room_master_table"));
        db.close();
        // Downgrades search the same way: 4>2 then 2>1, skipping 4>3.
        open(1, true, false, null, step(4, 2), step(4, 3), step(2, 1)).close();
        assertEquals(Arrays.asList("1>3", "3>4", "4>2", "2>1"), ran);
        x3.a_2 dropping = new x3.a_2(1, 2) {
            @Override
            public void a(c4.c_2 db) {
                db.i.execSQL("DROP TABLE WorkTag");
            }
        };
        // The schema is checked after migrating, and the missing WorkTag table makes opening fail.
        // The file is at version 1 after the downgrade above, so this 1>2 step does run.
        assertFails("Migration didn't properly handle: ", () -> open(2, true, false, null, dropping));
    }

    @Test
    public void dropsTablesWhenAllowed() {
        String insert = "INSERT INTO WorkSpec (id, state) VALUES ('a', 0)";
        String count = "SELECT count(*) FROM WorkSpec";
        WorkDatabase_Impl db = open(1, true, false, null);
        db.a.i.execSQL(insert);
        db.close();
        // Going from 1 to 2 with no steps and require false recreates the tables, which loses the
        // row.
        db = open(2, false, false, null);
        assertEquals("0", one(db, count));
        db.a.i.execSQL(insert);
        db.close();
        // require is on, but start version 2 is in notRequired, so going to 3 recreates the tables
        // as well.
        db = open(3, true, false, Set.of(2));
        assertEquals("0", one(db, count));
        db.close();
        // A downgrade from 3 to 1 with downDrops set also recreates the tables.
        db = open(1, true, true, null);
        assertEquals("0", one(db, count));
        db.close();
    }

    @Test
    public void missingMigrationFails() {
        open(1, true, false, null).close();
        // Only 1>2 exists, so no path reaches 3, and the message names the whole range, 1 to 3.
        assertFails("A migration from 1 to 3 was required but not found.", () -> open(3, true, false, null, step(1, 2)));
        open(2, false, false, null).close();
        // notRequired holds 1, not the start version 2, and downDrops is off, so the downgrade
        // still fails.
        assertFails("A migration from 2 to 1 was required", () -> open(1, true, false, Set.of(1)));
    }
}
