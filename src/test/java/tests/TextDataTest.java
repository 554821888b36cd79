/*
 * Tests of text and data helpers: a map builder with an optional duplicate-key check, a span
 * lookup, JSON path and status-line text, RTSP request numbering with authentication, splitting,
 * weighted endpoint choice with blocking, line reading, schema registration, an immutable sorted
 * map, value classes and a socket duplex. Most behaviours sit behind MixedHelper, MultiStore or
 * SecureStorageCipher, and the constructor arguments pick which one a test gets.
 */
package tests;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.SystemClock;
import android.util.SparseArray;

import app.db.mixed.MixedHelper;
import app.prefs.MultiStore;
import app.prefs.Preference;
import app.runnables.ConfigEntry;
import app.storage.SecureStorageCipher;
import c1.i0_2;
import elements.ElementType;
import endpoints.WeightedEntry;
import extended.ExtendedKey;
import immutable.ImmutableMap;
import logging.LoggerConfig;
import pairs.TypedKey;
import schema.*;
import transfer.*;
import util.EmptyAnnotations;
import v1.*;

import java.io.*;
import java.net.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextDataTest {
    private final Uri uri = Uri.parse("rtsp://h/s");

    @Test
    public void mapBuilderBuildsWithOrWithoutTheDuplicateCheck() {
        MixedHelper builder = new MixedHelper(1);
        builder.put("a", 1);
        builder.put("b", 2);
        builder.putAll(Collections.singletonMap((Object) "c", (Object) 3).entrySet());
        Map<Object, Object> map = builder.build(true);
        // Keys come back in insertion order.
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(map.keySet()));

        MixedHelper repeated = new MixedHelper(2);
        repeated.put("k", 1);
        repeated.put("j", 0);
        // Without the check, a repeated key keeps its first position but takes the last value,
        // giving {k=2, j=0}. With the check, building fails and names both entries.
        repeated.put("k", 2);
        assertEquals("{k=2, j=0}", repeated.build(false).toString());
        Exception e = assertThrows(IllegalArgumentException.class, () -> repeated.build(true));
        assertEquals("Multiple entries with same key: k=1 and k=2", e.getMessage());
        MixedHelper nulls = new MixedHelper(0);
        e = assertThrows(NullPointerException.class, () -> nulls.put(null, 1));
        assertEquals("null key in entry: null=1", e.getMessage());
        e = assertThrows(NullPointerException.class, () -> nulls.put("a", null));
        assertEquals("null value in entry: a=null", e.getMessage());
        // Rejected puts leave the entry counter at 0.
        assertEquals(0, nulls.counter);
        assertEquals(7, b6.c0_2.e(4, 5));
        assertEquals(16, b6.c0_2.e(2, 10));
        assertThrows(IllegalArgumentException.class, () -> b6.c0_2.e(2, -2));
    }

    @Test
    public void spanLookupFindsTheEntryAtOrBeforeTheKey() {
        MixedHelper spans = new MixedHelper(new ub.b_2());
        SparseArray<Object> entries = (SparseArray<Object>) spans.first;
        entries.put(0, "zero");
        entries.put(10, "ten");
        entries.put(20, "twenty");
        // The lookup returns the entry with the largest key not above the one asked for: 5 gives
        // "zero" and 25 gives "twenty".
        assertEquals("zero", spans.valueAtOrBefore(5));
        assertEquals("twenty", spans.valueAtOrBefore(25));
        // Below every key the first entry answers.
        assertEquals("zero", spans.valueAtOrBefore(-1));
    }

    @Test
    public void jsonPathNamesFieldsIndicesAndKeys() {
        MixedHelper path = new MixedHelper(2, (byte) 0);
        yb.g_2 object = new yb.g_2("CLASS");
        path.first = new Object[] {new yb.d_2(object, "users", "meta"), new yb.d_2(yb.g_2.n), "x", cc.m_2.a,
                new yb.d_2(yb.g_2.n), new yb.d_2(object, "id")};
        // Each path entry in `first` is paired with the index at the same position in `second`.
        // The expected text shows index 0 choosing "users" over "meta", index 1 printed in
        // brackets, and the string entry quoted.
        path.second = new int[] {0, 1, 0, 0, -1, -1};
        path.counter = 5;
        assertEquals("$.users[1]['x']", path.toString());
    }

    @Test
    public void statusLineNamesTheProtocol() {
        assertEquals("HTTP/1.1 404 Not Found", new MixedHelper(ec.t_2.HTTP_1_1, 404, "Not Found", 4).toString());
        assertEquals("HTTP/1.0 200 OK", new MixedHelper(ec.t_2.HTTP_1_0, 200, "OK", 4).toString());
    }

    @Test
    public void rtspRequestsAreNumberedSentAndResentWithAuthentication() throws Exception {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        n_2 session = new n_2("agent", "user:pass", new MessageSender(wire));
        // Requests are numbered from CSeq 0 in creation order, and each is written to `wire` as it
        // is recorded.
        MixedHelper client = new MixedHelper(session);
        client.recordRequest(client.createRequest(4, null, Collections.emptyMap(), uri));
        client.recordRequest(client.createRequest(2, null, Map.of("Accept", "application/sdp"), uri));
        session.v = new AuthInfo("realm", null);
        session.s = "S1";
        // The resend gets a new number, 2, and now carries Session and Authorization headers,
        // which the two earlier requests lacked.
        client.resendWithAuth();
        assertEquals("OPTIONS rtsp://h/s RTSP/1.0\r\nCSeq: 0\r\nUser-Agent: agent\r\n\r\n"
                + "DESCRIBE rtsp://h/s RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: agent\r\nAccept: application/sdp\r\n\r\n"
                + "DESCRIBE rtsp://h/s RTSP/1.0\r\nCSeq: 2\r\nUser-Agent: agent\r\nSession: S1\r\n"
                + "Authorization: Basic dXNlcjpwYXNz\r\nAccept: application/sdp\r\n\r\n", wire.toString("UTF-8"));
        assertNull(session.error);
        // A CSeq may be outstanding once only.
        assertThrows(IllegalStateException.class, () -> client.recordRequest((c0_2) client.first));
    }

    @Test
    public void rtspAuthenticationFailureIsReportedAndDigestAnswersTheChallenge() throws Exception {
        n_2 session = new n_2("agent", "nopassword", new MessageSender(new ByteArrayOutputStream()));
        session.v = new AuthInfo("realm", null);
        // A credential with no colon cannot form an Authorization header: none is added and an
        // i0_2 error is recorded.
        c0_2 request = new MixedHelper(session).createRequest(4, null, Collections.emptyMap(), uri);
        assertNull(request.c.b("Authorization"));
        assertTrue(session.error.error instanceof i0_2);
        // The digest answer for method code 2 on this uri is the fixed response string shown.
        assertEquals("Digest username=\"user\", realm=\"realm\", nonce=\"n1\", uri=\"rtsp://h/s\", "
                + "response=\"eb0af1e897f90e2d36f66b62d3d931d7\"", new AuthInfo("realm", "n1").c("user:pass", uri, 2));
    }

    @Test
    public void splittingKeepsEmptyPartsAndHonoursTrimmerAndLimit() {
        MixedHelper splitter = new MixedHelper(new app.db.mixed.Splitter(","));
        // Empty pieces are kept, and an empty input gives one empty string.
        assertEquals(Arrays.asList("a", "b", "", "c"), splitter.split("a,b,,c"));
        assertEquals(Arrays.asList("", " x "), splitter.split(", x "));
        assertEquals(Arrays.asList(""), splitter.split(""));
        // A two-character separator splits only on the full "::", so "b:c" stays whole.
        assertEquals(Arrays.asList("a", "b:c"), new MixedHelper(new app.db.mixed.Splitter("::")).split("a::b:c"));
        splitter.first = new app.db.mixed.CharTrimmer(" ");
        // With a trimmer and a limit of 2, splitting stops after one separator, and both pieces
        // are trimmed.
        splitter.counter = 2;
        assertEquals(Arrays.asList("a", "b, c"), splitter.split(" a , b, c "));
        assertThrows(IllegalArgumentException.class, () -> new app.db.mixed.Splitter(""));
    }

    @Test
    public void endpointChoiceSkipsBlockedAndWeighsTheBestPriority() {
        MultiStore store = new MultiStore(7);
        long now = SystemClock.elapsedRealtime();
        // `first` maps an endpoint name to the time its block ends. An entry that has already
        // ended is dropped, and the endpoint counts as unblocked.
        HashMap blocked = (HashMap) store.first;
        blocked.put("b", now + 60000);
        blocked.put("c", now);
        List<Integer> rolls = new ArrayList<>();
        store.fourth = new Random() {
            @Override
            public int nextInt(int bound) {
                rolls.add(bound);
                return 1;
            }
        };
        // The arguments are name, priority and weight. The lowest priority value among unblocked
        // entries wins, so a and c compete while d is left out.
        WeightedEntry a = new WeightedEntry("a", 1, 1), b = new WeightedEntry("b", 1, 5),
                c = new WeightedEntry("c", 1, 3), d = new WeightedEntry("d", 2, 9);
        List<WeightedEntry> all = Arrays.asList(d, c, b, a);
        assertEquals(Arrays.asList(d, c, a), store.filterUnblocked(all));
        assertFalse(blocked.containsKey("c"));
        // a holds [0, 1) of the total weight 4 and c holds [1, 4).
        assertSame(c, store.selectWeighted(all));
        // Only one roll, with bound 4, is recorded across both calls.
        assertSame(c, store.selectWeighted(all));
        assertEquals(Arrays.asList(4), rolls);
        // With a as the only entry at priority 1, no roll is made.
        assertSame(a, store.selectWeighted(Arrays.asList(d, a)));
        ((HashMap) store.second).put(1, now + 60000);
        assertSame(d, store.selectWeighted(all));
        // A list with only blocked entries yields null.
        assertNull(store.selectWeighted(Arrays.asList(b)));
    }

    @Test
    public void lineReadingGivesQueuedLinesThenTrimmedNonBlankLines() throws IOException {
        ArrayDeque<String> queued = new ArrayDeque<>(Arrays.asList("  queued  "));
        SecureStorageCipher lines = new SecureStorageCipher(queued,
                new BufferedReader(new StringReader("\n  one \n\n\t\ntwo")));
        // Queued lines come back as they are, untrimmed.
        assertEquals("  queued  ", lines.nextLine());
        assertTrue(lines.hasNextLine());
        // Asking twice consumes nothing.
        assertTrue(lines.hasNextLine());
        // Reader lines are trimmed and blank ones skipped, so "one" and then "two" follow.
        assertEquals("one", lines.nextLine());
        assertEquals("two", lines.nextLine());
        assertFalse(lines.hasNextLine());
        assertThrows(EOFException.class, lines::nextLine);
    }

    @Test
    public void schemaRejectsARepeatedElementName() {
        SchemaBuilder schema = new SchemaBuilder("User");
        SchemaBuilder.addElement(schema, "id", new ElementType("Long", PrimitiveType.PRIMITIVE_1));
        SchemaBuilder.addElement(schema, "tags", new ElementType("List", ListType.ZERO));
        Exception e = assertThrows(IllegalArgumentException.class,
                () -> SchemaBuilder.addElement(schema, "id", new ElementType("Int", PrimitiveType.PRIMITIVE_2)));
        assertEquals("Element with name 'id' is already registered in User", e.getMessage());
        // The failed add changes nothing, and every element kept an empty annotation set.
        assertEquals(Arrays.asList("id", "tags"), schema.keys);
        assertEquals(Arrays.asList(EmptyAnnotations.EMPTY, EmptyAnnotations.EMPTY), schema.annotations);
        assertEquals(27, NullableType.INSTANCE.id);
    }

    @Test
    public void immutableMapSortsKeepsLastRepeatAndBuildsItsMapOnce() {
        ExtendedKey b = new ExtendedKey("b", false);
        // Keys and values alternate in the array. Pairs with a null key or null value are dropped,
        // a repeated key keeps its last value (a=5), and iteration is sorted by KEY_COMPARATOR.
        ImmutableMap map = new ImmutableMap(new Object[] {b, 2, new ExtendedKey("c", true), 3,
                new ExtendedKey("a", false), 1, null, 4, new ExtendedKey("a", false), 5, b, null},
                ImmutableMap.KEY_COMPARATOR);
        List<String> seen = new ArrayList<>();
        map.forEach((key, value) -> seen.add(((ExtendedKey) key).name + "=" + value));
        assertEquals(Arrays.asList("a=5", "b=2", "c=3"), seen);
        common.TypedMap typed = map.asMap();
        // The map view is built once and cached.
        assertSame(typed, map.asMap());
        // The view holds only 2 of the 3 entries; c, the one created with true, is the one
        // missing.
        assertEquals(2, typed.size());
        assertEquals(5, typed.get(new TypedKey("a")));
        assertTrue(ImmutableMap.EMPTY.isEmpty());
    }

    @Test
    public void valuesCompareAndPrintAsWritten() {
        Preference preference = new Preference("k", 2L);
        assertEquals(preference, new Preference("k", 2L));
        assertNotEquals(preference, new Preference("k", 3L));
        // The hash is 31 times the key's hash plus the value's hash.
        assertEquals("k".hashCode() * 31 + Long.valueOf(2).hashCode(), preference.hashCode());
        assertEquals("Preference(key=k, value=2)", preference.toString());
        ConfigEntry entry = new ConfigEntry(1, 2, 3, "t", "p", true);
        // The first four constructor arguments land in size, width, height and title, in that
        // order.
        assertEquals(Arrays.asList(1, 2, 3, "t"), Arrays.asList(entry.size, entry.width, entry.height, entry.title));
        assertEquals(new TransferOptions(), new TransferOptions());
        assertEquals("TransferOptions[idleTimeout 60 sec, resumableTransferThreshold=0, digest=null, crc32c=DEFAULT,"
                + " forceMultipart=false]", new TransferOptions().toString());
        assertEquals(LoggerConfig.INSTANCE, new LoggerConfig());
        assertNull(new TransferResult(new TransferException("lost")).response);
    }

    @Test
    public void socketDuplexReadsAndWritesTheSocket() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system choose a free port, and the backlog of 1 is enough for the one
        // client.
        try (ServerSocket server = new ServerSocket(0, 1, loopback);
                Socket client = new Socket(loopback, server.getLocalPort());
                Socket peer = server.accept()) {
            MultiStore duplex = new MultiStore(client);
            assertEquals(client.toString(), duplex.toString());
            // Offset 1 and length 1 send only the byte 7.
            duplex.getWriter().write(new byte[] {0, 7}, 1, 1);
            duplex.getWriter().flush();
            assertEquals(7, peer.getInputStream().read());
            peer.getOutputStream().write(3);
            byte[] bytes = new byte[4];
            // The read returns as soon as the single available byte has arrived, reporting 1
            // rather than filling all 4.
            assertEquals(1, duplex.getReader().read(bytes, 0, 4));
            assertEquals(3, bytes[0]);
            // Closing one side shuts it down; closing both closes the socket.
            duplex.getWriter().close();
            assertTrue(client.isOutputShutdown());
            assertFalse(client.isClosed());
            assertEquals(-1, peer.getInputStream().read());
            duplex.getReader().close();
            assertTrue(client.isClosed());
        }
    }
}
