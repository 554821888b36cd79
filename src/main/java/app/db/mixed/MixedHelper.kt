/*
 * One class serves many unrelated roles that share four fields. The constructor used sets kind and
 * fills first, counter and second with whatever that role needs, and each method casts those
 * fields to the types its role expects. So a method only works on an instance built by the
 * matching constructor. The roles cover: a transport-stream seeker that scans 188-byte packets for
 * clock values; a handler-thread executor; an array-backed key/value builder; a cursor lookup over
 * a SparseArray; a JSON path renderer; a request sender that numbers requests by CSeq; a Room open
 * helper for the work database; a string splitter; and a status-line formatter.
 */
package app.db.mixed

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.SparseArray

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import b6.b1_2
import b6.d1_2
import b6.g0_2
import b6.j0_2
import b6.k0_2

import c1.i0_2

import ec.t_2

import f1.e0_2
import f1.h0_2

import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.ConcurrentLinkedDeque

import l1.l0_2

import v1.b0_2
import v1.c0_2

/**
 * Each instance has one role, picked by its constructor; kind mainly matters to toString, which
 * formats only for kinds 2 and 4.
 */
class MixedHelper : m7.g_2, h2.j_2 {
    @JvmField
    var kind: Int = 0

    @JvmField
    var first: Any? = null

    @JvmField
    var counter: Int = 0

    @JvmField
    var second: Any? = null

    constructor(source: h1.g_2) {
        kind = 6
        val holder = a2.d_2()
        holder.b = a2.n_2(13)
        second = holder
        first = source
        counter = 1
    }

    constructor(value: Int, kind: Int) {
        this.kind = kind
        counter = value
    }

    constructor(value: Any?, number: Int, text: String?, kind: Int) {
        this.kind = kind
        first = value
        counter = number
        second = text
    }

    constructor(target: k9.a_2) {
        kind = 3
        first = ConcurrentLinkedDeque<Any>()
        counter = 1
        second = target
    }

    /**
     * Delegates with counter 16 and kind 11; onUpgrade reads the configuration from first, and
     * onOpen clears first after it finishes.
     */
    constructor(configuration: r3.g_2, delegate: l0_2) : this(16, 11) {
        first = configuration
        second = delegate
    }

    constructor(status: Int, headers: v1.o_2, body: String) {
        kind = 10
        counter = status
        first = headers
        second = body
    }

    /**
     * A counter of -1 means no cursor position yet; valueAtOrBefore turns it into 0 on first use.
     */
    constructor(callback: ub.b_2) {
        kind = 12
        first = SparseArray<Any>()
        second = callback
        counter = -1
    }

    /**
     * counter carries the PCR PID given to the packet reader, and second is a scratch buffer that
     * a() reuses and e() empties.
     */
    constructor(pcrPid: Int, timestampAdjuster: e0_2) {
        kind = 8
        counter = pcrPid
        first = timestampAdjuster
        second = f1.s_2()
    }

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    constructor(splitter: Splitter) {
        kind = 0
        second = splitter
        first = CharTrimmer.NONE
        counter = Int.MAX_VALUE
    }

    /**
     * counter is the next CSeq number; createRequest hands out the current value and then
     * increments it.
     */
    constructor(session: v1.n_2) {
        kind = 9
        second = session
    }

    /**
     * Entries are stored flat, with the key at 2i and the value at 2i+1, and counter is the number
     * of entries.
     */
    constructor(expectedSize: Int) {
        kind = 1
        first = arrayOfNulls<Any>(expectedSize * 2)
        counter = 0
    }

    /**
     * Searches at most 112800 bytes (600 packets) from the current position for the packet whose
     * adjusted clock value brackets the target. For example, with a target of 5,000,000 and a
     * value of 4,950,000 at offset 376, 4,950,000 + 100000 exceeds the target, so the search
     * returns type 0 at position + 376. If the first value found already exceeds the target, it
     * returns type -1 with that value.
     */
    override fun a(input: h2.q_2, targetTimestamp: Long): h2.i_2 {
        val position = input.position
        val bytesToRead = Math.min(112800L, input.length - position).toInt()
        val buffer = second as f1.s_2
        buffer.J(bytesToRead)
        input.E(buffer.a, 0, bytesToRead)
        val limit = buffer.c
        var lastPacketEnd = -1L
        var lastPacketStart = -1L
        var timestampUs = -9223372036854775807L
        // Runs only while a whole 188-byte packet is still left in the buffer.
        while (buffer.a() >= 188) {
            val data = buffer.a
            var syncPosition = buffer.b
            // Skip forward to the next sync byte (0x47)
            while (syncPosition < limit && data[syncPosition] != 71.toByte()) {
                syncPosition++
            }
            val endOfMatch = syncPosition + 188
            // A packet cut off by the end of the window ends the scan; it does not count as a
            // match.
            if (endOfMatch > limit) {
                break
            }
            val pcrValue = l7.c_2.f0(buffer, syncPosition, counter)
            if (pcrValue != -9223372036854775807L) {
                val adjustedTimestamp = (first as e0_2).b(pcrValue)
                if (adjustedTimestamp > targetTimestamp) {
                    return if (timestampUs == -9223372036854775807L) {
                        h2.i_2(-1, adjustedTimestamp, position)
                    } else {
                        // An earlier packet had a value at or before the target, so the search
                        // points back at that packet's start.
                        h2.i_2(0, -9223372036854775807L, position + lastPacketStart)
                    }
                } else if (100000L + adjustedTimestamp > targetTimestamp) {
                    return h2.i_2(0, -9223372036854775807L, position + syncPosition)
                }
                lastPacketStart = syncPosition.toLong()
                timestampUs = adjustedTimestamp
            }
            // Moves the read position past this packet so the next pass scans the bytes that
            // follow it.
            buffer.M(endOfMatch)
            lastPacketEnd = endOfMatch.toLong()
        }
        // Every value in the window was earlier than the target, so type -2 tells the caller to go
        // on reading from the end of the last full packet.
        return if (timestampUs != -9223372036854775807L) {
            h2.i_2(-2, timestampUs, position + lastPacketEnd)
        } else {
            h2.i_2.d
        }
    }

    /**
     * Needs start() to have run first, because second only holds the Handler after that.
     */
    override fun b(task: m7.e_2) {
        (second as Handler).post(task.b)
    }

    /**
     * Does nothing if the thread was never started. Clearing both fields lets a later start()
     * create a fresh thread and handler.
     */
    override fun d() {
        val handlerThread = first as HandlerThread?
        if (handlerThread != null) {
            handlerThread.quit()
            first = null
            second = null
        }
    }

    /**
     * Swaps the scratch buffer's contents for an empty array so the large read buffer is not kept.
     */
    override fun e() {
        val buffer = second as f1.s_2
        val emptyBytes = h0_2.b
        buffer.K(emptyBytes, emptyBytes.size)
    }

    /**
     * second holds any recorded duplicate key. It is checked again after d1_2.c because that call
     * receives this instance.
     */
    fun build(throwIfDuplicateKeys: Boolean): d1_2 {
        if (throwIfDuplicateKeys) {
            val duplicate = second as k0_2?
            if (duplicate != null) {
                throw duplicate.a()
            }
        }
        val result = d1_2.c(counter, first as Array<Any?>, this)
        if (throwIfDuplicateKeys) {
            val duplicate = second as k0_2?
            if (duplicate != null) {
                throw duplicate.a()
            }
        }
        return result
    }

    /**
     * Moves a remembered cursor instead of searching from the start, which is cheap when keys come
     * in nearby order. With keys 0, 10, 20, a cursor at 2 and key 15, the first loop steps back to
     * index 1 and the value for 10 is returned. Keys below the smallest key return the first
     * entry, so the array needs at least one entry.
     */
    fun valueAtOrBefore(key: Int): Any? {
        val spans = first as SparseArray<*>
        if (counter == -1) {
            counter = 0
        }
        while (counter > 0 && key < spans.keyAt(counter)) {
            counter--
        }
        while (counter < spans.size() - 1 && key >= spans.keyAt(counter + 1)) {
            counter++
        }
        return spans.valueAt(counter)
    }

    /**
     * counter is the index of the top element, so elements 0 through counter are printed. A
     * bracketed element with index 2 followed by a named element gives a result such as
     * "$[2].name".
     */
    fun toJsonPath(): String {
        val builder = StringBuilder("$")
        val depth = counter + 1
        for (index in 0 until depth) {
            val pathElement = (first as Array<Any?>)[index]
            if (pathElement is yb.d_2) {
                val indices = second as IntArray
                if (pathElement.e() == yb.g_2.n) {
                    // An index of -1 means nothing is printed for this element.
                    if (indices[index] != -1) {
                        builder.append("[")
                        builder.append(indices[index])
                        builder.append("]")
                    }
                } else {
                    val elementIndex = indices[index]
                    if (elementIndex >= 0) {
                        builder.append(".")
                        builder.append(pathElement.g(elementIndex))
                    }
                }
            } else if (pathElement !== cc.m_2.a) {
                builder.append("['")
                builder.append(pathElement)
                builder.append("']")
            }
        }
        return builder.toString()
    }

    fun createRequest(
        method: Int,
        sessionId: String?,
        headers: Map<String, String>,
        uri: Uri
    ): c0_2 {
        val session = second as v1.n_2
        val userAgent = session.k
        // The post-increment gives this request the current number and reserves the next one.
        val cSeq = counter++
        val requestHeaders = l0_2(cSeq, userAgent, sessionId)
        val authenticationInfo = session.v
        if (authenticationInfo != null) {
            val userInfo = session.r!!
            try {
                requestHeaders.r("Authorization", authenticationInfo.c(userInfo, uri, method))
            } catch (e: i0_2) {
                v1.n_2.a(session, androidx.datastore.preferences.protobuf.k_2(e))
            }
        }
        for ((key, value) in headers) {
            requestHeaders.r(key, value)
        }
        val messageHeaders = v1.o_2(requestHeaders)
        // Requests built here always have an empty body.
        return c0_2(uri, method, messageHeaders, "")
    }

    fun onConfigure(db: c4.c_2) {
        // nothing to do
    }

    @Throws(IOException::class)
    fun onCreate(db: c4.c_2) {
        val delegate = second as l0_2
        // Counts tables other than android_metadata before l0_2.v creates the schema. A non-zero
        // count means the file came with data and its schema must be checked.
        val isEmptyDatabase = db.D(PlainQuery("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'", 1, false)).use {
            it.moveToFirst() && it.getInt(0) == 0
        }
        l0_2.v(db)
        if (!isEmptyDatabase) {
            val schemaInfo = l0_2.K(db)
            if (!schemaInfo.a) {
                // An invalid pre-packaged schema is reported, and the method returns before any
                // identity row is written.
                ub.b_2.e(schemaInfo.b as String, "Pre-packaged database has an invalid schema: ")
                return
            }
        }
        val connection = db.i
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 stores the identity hash that onOpen later compares against.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5181942b9ebc31ce68dacb56c16fd79f')")
        val database: WorkDatabase = delegate.i as WorkDatabase_Impl
        val callbacks = database.f
        if (callbacks != null) {
            for (index in 0 until callbacks.size) {
                // the registered callbacks take no action on create
                database.f[index] as v4.b_2
            }
        }
    }

    @Throws(IOException::class)
    fun onOpen(db: c4.c_2) {
        // If the master table is missing, the file was never created by onCreate, so the else
        // branch checks the schema and writes the identity row itself.
        val hasTable = db.D(PlainQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'", 1, false)).use {
            it.moveToFirst() && it.getInt(0) != 0
        }
        if (hasTable) {
            val identityHash = db.D(PlainQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", 1, false)).use {
                if (it.moveToFirst()) it.getString(0) else null
            }
            // Two stored hashes are accepted. Any other value, or no row at all, is reported, and
            // the method returns before the database is registered.
            if ("5181942b9ebc31ce68dacb56c16fd79f" != identityHash && "ae2044fb577e65ee8bb576ca48a2f06e" != identityHash) {
                ub.b_2.o(
                    m1.a_2.h(
                        "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: 5181942b9ebc31ce68dacb56c16fd79f, found: ",
                        identityHash
                    )
                )
                return
            }
        } else {
            val schemaInfo = l0_2.K(db)
            if (!schemaInfo.a) {
                ub.b_2.e(schemaInfo.b as String, "Pre-packaged database has an invalid schema: ")
                return
            }
            val writeConnection = db.i
            writeConnection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            writeConnection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5181942b9ebc31ce68dacb56c16fd79f')")
        }
        val delegate = second as l0_2
        (delegate.i as WorkDatabase_Impl).a = db
        db.i.execSQL("PRAGMA foreign_keys = ON")
        val invalidationTracker = (delegate.i as WorkDatabase_Impl).d
        // The lock and the f flag mean the temporary log table and its statement are set up once,
        // even when the database is opened more than once.
        synchronized(invalidationTracker.k) {
            if (invalidationTracker.f) {
                Log.e("ROOM", "Invalidation tracker is initialized twice :/.")
            } else {
                db.i.execSQL("PRAGMA temp_store = MEMORY;")
                db.i.execSQL("PRAGMA recursive_triggers='ON';")
                db.i.execSQL("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
                invalidationTracker.c(db)
                // Compiles the statement that clears invalidated flags so later invalidation
                // checks can reuse it.
                invalidationTracker.g = db.i("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
                invalidationTracker.f = true
            }
        }
        val callbacks = (delegate.i as WorkDatabase_Impl).f
        if (callbacks != null) {
            for (index in 0 until callbacks.size) {
                (delegate.i as WorkDatabase_Impl).f[index] as v4.b_2
                // Each callback prunes finished work older than one day
                db.a()
                try {
                    // The cutoff is the current time minus 86,400,000 ms. Work in states 2, 3 or 5
                    // is removed once its retention period ended before that cutoff, unless it is
                    // a prerequisite of work that is not in those states.
                    val sql = "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (last_enqueue_time + minimum_retention_duration) < " +
                        (System.currentTimeMillis() - 86400000L) +
                        " AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))"
                    db.i.execSQL(sql)
                    db.L()
                } finally {
                    // Runs even if the delete throws, so the sequence started by db.a() is always
                    // closed.
                    db.q()
                }
            }
        }
        // Drops the configuration once opening completes; any later onUpgrade on this instance
        // falls through to the missing-migration report.
        first = null
    }

    @Throws(IOException::class)
    fun onUpgrade(db: c4.c_2, oldVersion: Int, newVersion: Int) {
        val connection = db.i
        val delegate = second as l0_2
        val configuration = first as r3.g_2?
        if (configuration != null) {
            val migrationContainer = configuration.h as h2.l_2
            var migrationChain: Iterable<*>? = null
            if (oldVersion != newVersion) {
                val migrateUp = newVersion > oldVersion
                val chain = ArrayList<Any>()
                var current = oldVersion
                var complete = true
                // Builds a chain by greedy jumps. When upgrading, it takes the largest registered
                // target within the range current+1 to newVersion. When downgrading, it takes the
                // smallest target from newVersion up to current-1. For example, going from 1 to 4
                // with 1 mapped to 2 and 3, and 3 mapped to 4, the chain is 1 to 3, then 3 to 4.
                while (if (migrateUp) current < newVersion else current > newVersion) {
                    val targetMap = migrationContainer.a[current] as TreeMap<Int, Any>?
                    var found = false
                    if (targetMap != null) {
                        val targets = if (migrateUp) targetMap.descendingKeySet() else targetMap.keys
                        for (target in targets) {
                            val inRange = if (migrateUp) {
                                current + 1 <= target && target <= newVersion
                            } else {
                                newVersion <= target && target < current
                            }
                            if (inRange) {
                                chain.add(targetMap[target]!!)
                                current = target
                                found = true
                                break
                            }
                        }
                    }
                    if (!found) {
                        // no path to the requested version
                        complete = false
                        break
                    }
                }
                // An incomplete path leaves migrationChain null, so control moves to the
                // destructive-migration check below.
                if (complete) {
                    migrationChain = chain
                }
            } else {
                // Equal versions give an empty chain, so triggers are still cleaned and the schema
                // is still checked.
                migrationChain = emptyList<Any>()
            }
            if (migrationChain != null) {
                val triggers = d5.f_2.k()
                db.D(PlainQuery("SELECT name FROM sqlite_master WHERE type = 'trigger'", 1, false)).use { cursor ->
                    while (cursor.moveToNext()) {
                        triggers.add(cursor.getString(0))
                    }
                }
                val iterator = d5.f_2.c(triggers).listIterator(0)
                while (iterator.hasNext()) {
                    val trigger = iterator.next() as String
                    // Only triggers with this prefix are dropped before the migrations run.
                    if (trigger.startsWith("room_fts_content_sync_")) {
                        connection.execSQL("DROP TRIGGER IF EXISTS $trigger")
                    }
                }
                for (migration in migrationChain) {
                    (migration as x3.a_2).a(db)
                }
                val schemaInfo = l0_2.K(db)
                if (schemaInfo.a) {
                    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5181942b9ebc31ce68dacb56c16fd79f')")
                    return
                }
                // A schema that fails the check after migrating is reported, and no identity row
                // is written.
                ub.b_2.e(schemaInfo.b as String, "Migration didn't properly handle: ")
                return
            }
        }
        if (configuration != null) {
            // Destructive recreation is allowed only when configuration.c is set, the change is an
            // upgrade or configuration.d is unset, and oldVersion is not in configuration.l.
            val migrationRequired = if ((oldVersion <= newVersion || !configuration.d) && configuration.c) {
                val notRequiredFrom = configuration.l
                notRequiredFrom == null || !notRequiredFrom.contains(oldVersion)
            } else {
                false
            }
            if (!migrationRequired) {
                // destructive migration: drop everything and recreate
                connection.execSQL("DROP TABLE IF EXISTS `Dependency`")
                connection.execSQL("DROP TABLE IF EXISTS `WorkSpec`")
                connection.execSQL("DROP TABLE IF EXISTS `WorkTag`")
                connection.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`")
                connection.execSQL("DROP TABLE IF EXISTS `WorkName`")
                connection.execSQL("DROP TABLE IF EXISTS `WorkProgress`")
                connection.execSQL("DROP TABLE IF EXISTS `Preference`")
                val database: WorkDatabase = delegate.i as WorkDatabase_Impl
                val callbacks = database.f
                if (callbacks != null) {
                    for (index in 0 until callbacks.size) {
                        database.f[index] as v4.b_2
                    }
                }
                // After all the tables are dropped, l0_2.v rebuilds the schema.
                l0_2.v(db)
                return
            }
        }
        // Reached when no migration path was found and recreation is not allowed, or when first
        // holds no configuration.
        ub.b_2.o(
            a4.b_2.m(
                "A migration from ", oldVersion, " to ", newVersion,
                " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods."
            )
        )
    }

    fun put(key: Any?, value: Any?) {
        // Each entry takes two slots. For example, with 3 entries in a 6-slot array the 4th needs
        // 8 slots, so the array grows to the size b6.c0_2.e gives.
        val minCapacity = (counter + 1) * 2
        val entries = first as Array<Any?>
        if (minCapacity > entries.size) {
            first = Arrays.copyOf(entries, b6.c0_2.e(entries.size, minCapacity))
        }
        b6.r_2.c(key, value)
        val current = first as Array<Any?>
        val size = counter
        val slot = size * 2
        current[slot] = key
        current[slot + 1] = value
        counter = size + 1
    }

    fun putAll(entries: Set<Map.Entry<Any?, Any?>>?) {
        if (entries != null) {
            val size = counter
            // Grows once for all incoming entries so the put calls that follow do not each resize
            // the array.
            val newSize = (entries.size + size) * 2
            val current = first as Array<Any?>
            if (newSize > current.size) {
                first = Arrays.copyOf(current, b6.c0_2.e(current.size, newSize))
            }
        }
        for (entry in entries!!) {
            put(entry.key, entry.value)
        }
    }

    fun resendWithAuth() {
        // Copy the previous headers except CSeq, User-Agent, Session and Authorization
        val previousRequest = first as c0_2
        // Copies every header from the last sent request except CSeq, User-Agent, Session and
        // Authorization; createRequest regenerates those.
        val headers: j0_2 = previousRequest.c.a
        val newHeaders = HashMap<String, String>()
        val headerNames = (headers.l.keys as b1_2).h_4() as g0_2
        while (headerNames.hasNext()) {
            val headerName = headerNames.next() as String
            if (headerName != "CSeq" &&
                headerName != "User-Agent" &&
                headerName != "Session" &&
                headerName != "Authorization"
            ) {
                newHeaders[headerName] = b6.r_2.j(headers.g(headerName)) as String
            }
        }
        val request = first as c0_2
        // Resends with the same method and URI, the session's current id in s, and a new CSeq
        // number.
        recordRequest(createRequest(request.b, (second as v1.n_2).s, newHeaders, request.a))
    }

    fun recordRequest(request: c0_2) {
        // get the CSeq.
        val cSeqHeaderValue = request.c.b("CSeq")!!
        val cSeq = cSeqHeaderValue.toInt()
        val session = second as v1.n_2
        val outstandingRequests = session.n
        // A CSeq must not already be waiting for a reply; only new numbers pass this check.
        pc.h_2.w(outstandingRequests.get(cSeq) == null)
        // Keeps the request keyed by CSeq in the session's table of requests still waiting for a
        // reply.
        outstandingRequests.append(cSeq, request)

        // Serialize the request and send it.
        val requestMessage = b0_2.f(request)
        session.q.d(requestMessage)
        // The last sent request is kept in first so resendWithAuth can copy it.
        first = request
    }

    fun split(sequence: CharSequence): List<String> {
        val splitter = second as Splitter
        val iterator = SplitIterator(splitter, this, sequence)
        val parts = ArrayList<String>()
        while (iterator.hasNext()) {
            parts.add(iterator.next() as String)
        }
        // Callers get a read-only list.
        return Collections.unmodifiableList(parts)
    }

    override fun start() {
        // counter is passed as the thread priority. The Handler can only be built after start(),
        // because the looper exists only once the thread runs.
        val thread = HandlerThread("Sqflite", counter)
        first = thread
        thread.start()
        second = Handler((first as HandlerThread).looper)
    }

    override fun toString(): String {
        when (kind) {
            2 -> return toJsonPath()
            4 -> {
                val builder = StringBuilder()
                // For example, with HTTP_1_1, counter 200 and second "OK", the result is "HTTP/1.1
                // 200 OK".
                if (first as t_2 == t_2.HTTP_1_0) {
                    builder.append("HTTP/1.0")
                } else {
                    builder.append("HTTP/1.1")
                }
                return builder.append(' ').append(counter).append(' ').append(second as String).toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun deleteDatabaseFile(fileName: String) {
            // Skips the in-memory name and names that are empty after trimming. The trim removes
            // every character at or below a space.
            if (fileName.equals(":memory:", ignoreCase = true) || fileName.trim { it <= ' ' }.isEmpty()) {
                return
            }
            Log.w("SupportSQLite", "deleting the database file: $fileName")
            try {
                SQLiteDatabase.deleteDatabase(File(fileName))
            } catch (ignore: Exception) {
                Log.w("SupportSQLite", "delete failed: ", ignore)
            }
        }
    }
}
