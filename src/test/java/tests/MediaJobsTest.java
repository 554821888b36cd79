/*
 * Robolectric checks of media pieces against exact numbers: seek maps, a PCR-driven transport
 * seeker, image extractors, dispatcher parsers and mappers, an ID3 section reader, cue timelines
 * and URL templates. Input and Sink keep everything in memory, recording callbacks as strings.
 */
package tests;

import static org.junit.Assert.*;

import app.cue.CueData;
import app.extractor.TrackSink;
import app.format.TrackFormat;
import app.imagecodec.ImageExtractor;
import app.media.ParsableByteArray;
import app.media.seek.*;
import app.storage.SecureStorageCipher;
import app.timedcue.TimedCue;
import extractor.*;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /**
     * Unset time; ByteUtil passes it through unchanged, and an unknown length yields it as
     * duration.
     */
    static final long UNSET = -9223372036854775807L;

    static ArrayList<Object> list(Object... a) {
        return new ArrayList<>(Arrays.asList(a));
    }

    static void point(SeekPoint p, long timeUs, long position) {
        assertEquals(timeUs + "@" + position, p.timeUs + "@" + p.position);
    }

    @Test
    public void m1ConstantBitrate() {
        // 16000 bytes at 16000 bytes/s last 1 s; 500000 us is 8000 bytes, rounded down to 19
        // blocks of 417 = 7923, i.e. 495187 us, and the next block starts at 8340.
        var s = new ConstantBitrateSeeker(16000, 0, 128000, 417, false, true);
        assertEquals(1000000, s.getDurationUs());
        var p = s.getSeekPoints(500000);
        point(p.first, 495187, 7923);
        point(p.second, 521250, 8340);
        p = s.getSeekPoints(1000000); // last whole block
        // The position is capped at 16000 - 417 = 15583, the start of the last whole block.
        point(p.second, 973937, 15583);
        s = new ConstantBitrateSeeker(-1, 100, 128000, -1, false, false);
        assertTrue(s.getDurationUs() == UNSET && !s.isSeekable());
        point(s.getSeekPoints(123).first, 0, 100);
        // With the fifth flag set, seeking works at unknown length: 500000 us is 8000 bytes past
        // the start at 100.
        s = new ConstantBitrateSeeker(-1, 100, 128000, -1, true, false);
        point(s.getSeekPoints(500000).second, 500000, 8100);
    }

    @Test
    public void m2Index() {
        long[] positions = {1000, 5000, 9000}, timesMs = {0, 1000, 3000};
        var m = new IndexSeekMap(UNSET, positions, timesMs);
        assertEquals(3000000, m.getDurationUs());
        assertEquals(500000, m.getTimeUs(3000));
        assertEquals(-125000, m.getTimeUs(500)); // below the first reference: first segment
        // 2000 ms is halfway between 1000 and 3000 ms, hence 7000 bytes; later targets clamp to
        // the last reference.
        point(m.getSeekPoints(2000000).first, 2000000, 7000);
        point(m.getSeekPoints(9000000).first, 3000000, 9000);
        // Duration 2500 ms caps the target, three quarters of the way from 5000 to 9000 bytes:
        // 8000.
        m = new IndexSeekMap(2500000, positions, timesMs);
        point(m.getSeekPoints(9000000).first, 2500000, 8000);
    }

    /**
     * One 188-byte transport packet for PID 256; a negative pcr gives payload only, otherwise an
     * adaptation field flagging a PCR.
     */
    static byte[] packet(long pcr) {
        byte[] b = new byte[188];
        b[0] = 0x47;
        b[1] = 1; // PID 256
        b[3] = (byte) (pcr < 0 ? 0x10 : 0x30);
        if (pcr >= 0) {
            b[4] = (byte) 183;
            b[5] = 0x10;
            for (int i = 0; i < 4; i++) b[6 + i] = (byte) (pcr >> 25 - 8 * i);
            b[10] = (byte) ((pcr & 1) << 7);
        }
        return b;
    }

    static app.db.mixed.MixedHelper seeker(int pid, long offsetUs) {
        return new app.db.mixed.MixedHelper(pid, new f1.e0_2(offsetUs));
    }

    /**
     * The input copies from the array start on each read; the result prints as type, time and
     * offset.
     */
    static String search(app.db.mixed.MixedHelper h, long target, byte[] ts) throws IOException {
        var r = h.a(new h2.q_2() {
            public long getPosition() { return 0; }
            public long getLength() { return ts.length; }
            public void E(byte[] b, int o, int n) { System.arraycopy(ts, 0, b, o, n); }
        }, target);
        return r == h2.i_2.d ? "none" : r.type + " " + r.timestampUs + " " + r.offset;
    }

    @Test
    public void m3PcrSeek() throws IOException {
        var s = new ByteArrayOutputStream();
        s.write(7); // junk before sync
        // Packets start at 1, 189, 377 and 565; PCRs 90000 and 180000 are 1 s and 2 s at 90 kHz.
        for (long pcr : new long[] {0, -1, 90000, 180000}) s.write(packet(pcr));
        byte[] ts = s.toByteArray();
        // Targets between 1 and 2 s both report the packet at 377 with type 0 and no time.
        String found = "0 " + UNSET + " 377";
        var h = seeker(256, 0);
        assertEquals(found, search(h, 1050000, ts));
        assertEquals(found, search(h, 1500000, ts));
        // Past the last PCR: type -2 with its time and offset 753, the end of the last packet.
        assertEquals("-2 2000000 753", search(h, 5000000, ts));
        h.e();
        assertEquals(0, ((f1.s_2) h.second).c);
        assertEquals("-1 500000 0", search(seeker(256, 500000), 100000, ts));
        assertEquals("none", search(seeker(99, 0), 0, ts));
    }

    /**
     * peekFully reads and then resets to the mark, so peeked bytes are read again; a short read
     * throws EOFException.
     */
    static final class Input implements ExtractorInput {
        final ByteArrayInputStream in;
        Input(byte[] data) { in = new ByteArrayInputStream(data); }
        public int read(byte[] b, int o, int n) { return in.read(b, o, n); }
        public void peekFully(byte[] b, int o, int n) throws EOFException {
            in.mark(n);
            if (in.read(b, o, n) < n) throw new EOFException();
            in.reset();
        }
    }

    static final class Sink implements ExtractorOutput, TrackSink {
        String track = "", formats = "", times = "";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        public TrackSink track(int id, int type) { track += id + "/" + type; return this; }
        public void endTracks() { track += " end"; }
        public void format(TrackFormat f) {
            formats += f.containerMimeType + " " + f.sampleMimeType + " " + f.subsampleOffsetUs + ";";
        }
        public void writeSampleData(int size, ParsableByteArray d) {
            bytes.write(d.data, d.position, size);
            d.position += size;
        }
        public void sampleMetadata(long t, int flags, int size, int offset, Object c) { times += t + " "; }
    }

    /**
     * Each extractor must sniff only its own signature and emit the whole file as one sample on
     * track 0, then again at time 0 after a seek.
     */
    static void image(Extractor e, byte[] file, byte[] no, String mime) throws IOException {
        assertTrue(e.sniff(new Input(file)));
        assertFalse(e.sniff(new Input(no)) || e.sniff(new Input(new byte[] {file[0]})));
        var sink = new Sink();
        e.setOutput(sink);
        var in = new Input(file);
        var at = new positions.SeekPosition();
        assertEquals(-1, e.read(in, at));
        assertEquals(-1, e.read(in, at)); // no more before a seek
        assertArrayEquals(file, sink.bytes.toByteArray());
        assertEquals("0/4 end", sink.track);
        assertEquals("null " + mime + " " + Long.MAX_VALUE + ";", sink.formats);
        e.seek(0, 0);
        e.read(new Input(file), at);
        assertEquals("0 0 ", sink.times);
        e.release();
    }

    @Test
    public void m4Images() throws IOException {
        byte[] png = {-119, 'P', 'N', 'G', 13, 10, 26, 10};
        byte[] bmp = {'B', 'M', 58, 0, 0, 0};
        byte[] jpeg = {-1, -40, -1, -32, 0, 16, 'J', 'F', 'I', 'F'};
        byte[] text = "hello\n".getBytes();
        // With two arguments the first value chose PNG or BMP here; both one-argument forms read
        // JPEG.
        image(new ImageExtractor(0, (byte) 0), png, bmp, "image/png");
        image(new ImageExtractor(1, (byte) 0), bmp, text, "image/bmp");
        image(new ImageExtractor(0), jpeg, png, "image/jpeg");
        image(new ImageExtractor(1), jpeg, text, "image/jpeg");
    }

    @Test
    public void m5ParsersAndMappers() {
        var c = new SwitchDispatcher(12);
        var parser = (container.ContainerParser) c.createParsers()[0];
        assertTrue(parser.settings == metadata.Settings.DEFAULT && parser.flags == 16);
        assertNotSame(parser, c.createParsers()[0]);
        assertTrue(new SwitchDispatcher(0).createParsers()[0] instanceof audio.AudioParser);
        // COMM with 3, MLLT with 4, and the three-character COM and MLL with 2 pass; a
        // three-character id with 3 or another id such as TIT2 fails.
        assertTrue(c.evaluate(3, 'C', 'O', 'M', 'M') && c.evaluate(4, 'M', 'L', 'L', 'T')
                && c.evaluate(2, 'C', 'O', 'M', 0) && c.evaluate(2, 'M', 'L', 'L', 0));
        assertFalse(c.evaluate(3, 'C', 'O', 'M', 0) || c.evaluate(3, 'T', 'I', 'T', '2'));
        var entry = new metadata.Entry("k", "v");
        // Kinds 8 and 9 return an entry's key and value, 10 undoes 11, and 13 renders a header as
        // name: value.
        assertEquals("kv", "" + new SwitchDispatcher(8).apply(entry) + new SwitchDispatcher(9).apply(entry));
        assertSame(entry, new SwitchDispatcher(10).apply(new SwitchDispatcher(11).apply(entry)));
        assertEquals("Range: 0-", new SwitchDispatcher(13).apply(new common.Header("Range", "0-")));
    }

    @Test
    public void m6SectionPassthrough() {
        var reader = new SecureStorageCipher("Application/ID3");
        var adjuster = new app.media.TimestampAdjuster(0);
        var sink = new Sink();
        reader.init(adjuster, sink, new app.reader.TrackIds(33, 1));
        assertEquals("33/5", sink.track);
        reader.consume(new ParsableByteArray(new byte[] {1, 2})); // no offset: dropped
        // This first timestamp maps 1000000 us to 0, so the format is re-sent with subsample
        // offset -1000000 and the next samples are at 0.
        adjuster.adjustSampleTimestamp(1000000);
        reader.consume(new ParsableByteArray(new byte[] {1, 2}));
        reader.consume(new ParsableByteArray(new byte[] {3}));
        // After reset to 500000, 3000000 maps to 500000: offset -2500000, sample at 500000.
        adjuster.reset(500000);
        adjuster.adjustSampleTimestamp(3000000);
        reader.consume(new ParsableByteArray(new byte[] {4}));
        assertEquals("0 0 500000 ", sink.times);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, sink.bytes.toByteArray());
        String ts = "video/mp2t application/id3 ";
        assertEquals(ts + Long.MAX_VALUE + ";" + ts + "-1000000;" + ts + "-2500000;", sink.formats);
    }

    static TimedCue cue(String text, float line, long start, long end) {
        return new TimedCue(new CueData(text, null, null, null, line, 0, 0, 0.5f, 0, 0, 0f, 1f, 0f,
                false, 0, 0, 0f, 0), start, end);
    }

    @Test
    public void m7Cues() {
        float unset = -Float.MAX_VALUE;
        var timeline = new SecureStorageCipher(list(cue("A", 0.5f, 0, 5000000),
                cue("B", unset, 1000000, 3000000), cue("C", unset, 500000, 4000000)));
        String shown = "";
        for (Object o : timeline.getCues(2000000)) {
            CueData cue = (CueData) o;
            shown += cue.text + " " + cue.line + " " + cue.lineType + ";";
        }
        assertEquals("A 0.5 0;C -1.0 1;B -2.0 1;", shown);
        // A ends at exactly 5 s, so end times are exclusive.
        assertTrue(timeline.getCues(5000000).isEmpty());
        // Sorted event times are 0, 500000, 1000000, 3000000, 4000000 and 5000000, so index 3
        // follows 1 s and index 6 is out of range.
        assertEquals(500000, timeline.getEventTime(1));
        assertEquals(3, timeline.getNextEventTimeIndex(1000000));
        assertEquals(-1, timeline.getNextEventTimeIndex(5000000));
        assertThrows(IllegalArgumentException.class, () -> timeline.getEventTime(6));
    }

    @Test
    public void m8UrlTemplate() {
        var t = new SecureStorageCipher(list("seg-", "-", ".m4s"), list(1, 2), list("%s", "%05d"), 0);
        // Literals alternate with placeholders 1 and 2, filled from the first two arguments
        // through their patterns: 7 with %05d gives 00007.
        assertEquals("seg-v1-00007.m4s", t.buildUri("v1", 7, 0, 0));
        t = new SecureStorageCipher(list("", "/", "/", "x"), list(3, 4, 9), list("%d", "%08d", ""), 0);
        // Placeholders 3 and 4 take the third and fourth arguments; 9 with an empty pattern adds
        // nothing before the final x.
        assertEquals("128000/00001234/x", t.buildUri("v1", 7, 128000, 1234));
    }
}
