// Stand-in for the media library's transport-stream helpers: the PCR of a 188-byte packet.
package l7;

import f1.s_2;

public final class c_2 {

    /**
     * The PCR of the packet at position when it has the PID, no transport error, an adaptation field
     * of at least 7 bytes and the PCR flag; else -9223372036854775807. It is the 33-bit base in 90 kHz
     * units (the 27 MHz extension is below one tick).
     */
    public static long f0(s_2 buffer, int position, int pcrPid) {
        // Reads the array directly and leaves the read position b unchanged; the library's reader
        // moves it through the packet.
        byte[] data = buffer.a;
        if (buffer.c - position < 12 || (data[position + 1] & 0x80) != 0
                || ((data[position + 1] & 0x1F) << 8 | data[position + 2] & 0xFF) != pcrPid
                || (data[position + 3] & 0x20) == 0 || (data[position + 4] & 0xFF) < 7
                || (data[position + 5] & 0x10) == 0) {
            return -9223372036854775807L;
        }
        long base = 0;
        for (int i = 6; i < 10; i++) {
            base = base << 8 | (data[position + i] & 0xFF);
        }
        return base << 1 | (data[position + 10] & 0xFF) >> 7;
    }
}
