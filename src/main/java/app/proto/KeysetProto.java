/*
 * Parses a serialized keyset from the protobuf wire format by hand. fields splits any message into
 * numbered values, and the keyset, key and key data classes read those values through number,
 * bytes and constant. Keys stay in wire order, unknown field numbers are skipped, and malformed
 * input throws c0_2.
 */
package app.proto;

import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.o_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Tink's Keyset message (primary_key_id = 1, key = 2 repeated) read from the protobuf wire format. */
public final class KeysetProto {

    private int primaryKeyId;
    private final List<KeysetKeyProto> keys = new ArrayList<>();

    private KeysetProto(byte[] data) throws c0_2 {
        for (Object[] field : fields(data)) {
            if ((int) field[0] == 1) {
                // When the primary id field repeats, the last value is kept.
                primaryKeyId = (int) number(field);
            } else if ((int) field[0] == 2) {
                keys.add(new KeysetKeyProto(bytes(field)));
            }
        }
    }

    public static KeysetProto parseFrom(byte[] data, o_2 extensions) throws c0_2 {
        return new KeysetProto(data);
    }

    public int getPrimaryKeyId() {
        return primaryKeyId;
    }

    public int getKeyCount() {
        return keys.size();
    }

    /**
     * Callers get a read-only view; getKey throws IndexOutOfBoundsException for an index outside 0
     * to getKeyCount()-1.
     */
    public List<KeysetKeyProto> getKeyList() {
        return Collections.unmodifiableList(keys);
    }

    public KeysetKeyProto getKey(int index) {
        return keys.get(index);
    }

    /** Splits a message into {field number, Long or byte[]} pairs in wire order. */
    static List<Object[]> fields(byte[] data) throws c0_2 {
        List<Object[]> fields = new ArrayList<>();
        int[] position = {0};
        // Each round reads one tag and then its value; a field that runs past the data throws, so
        // the loop ends only at the exact end of the data.
        while (position[0] < data.length) {
            long tag = varint(data, position);
            // The low three bits give the wire type and the rest the field number: tag 0x12 is
            // field 2, length-delimited.
            int wireType = (int) tag & 7;
            // Field number 0 is rejected, as are wire types 3, 4, 6 and 7.
            if (tag >>> 3 == 0 || (wireType != 0 && wireType != 1 && wireType != 2 && wireType != 5)) {
                throw new c0_2("Protocol message contained an invalid tag.");
            }
            Object value;
            if (wireType == 0) {
                value = varint(data, position);
            } else {
                // Varint values stay Long and all others become byte[] copies: fixed64 takes 8
                // bytes, fixed32 4, and a length-delimited field the length given by its varint.
                long length = wireType == 2 ? varint(data, position) : wireType == 1 ? 8 : 4;
                // The length is checked against the bytes left before copying, so a length of 10
                // with 3 bytes left throws instead of reading past the end.
                if (length < 0 || length > data.length - position[0]) {
                    throw new c0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
                }
                value = Arrays.copyOfRange(data, position[0], position[0] += (int) length);
            }
            fields.add(new Object[] {(int) (tag >>> 3), value});
        }
        return fields;
    }

    private static long varint(byte[] data, int[] position) throws c0_2 {
        long value = 0;
        // Each byte gives seven bits, lowest group first: the bytes 0x96 0x01 give 22 + (1 << 7) =
        // 150.
        for (int shift = 0; shift < 64 && position[0] < data.length; shift += 7) {
            byte next = data[position[0]++];
            value |= (long) (next & 0x7f) << shift;
            // A non-negative byte has its high bit clear and ends the varint; running out of data,
            // or going past ten bytes, throws.
            if (next >= 0) {
                return value;
            }
        }
        throw new c0_2("Protocol message contained a malformed varint.");
    }

    static long number(Object[] field) throws c0_2 {
        if (field[1] instanceof Long) {
            return (Long) field[1];
        }
        // number and bytes throw when the field's wire type produced the other kind of value.
        throw new c0_2("Protocol message had a field of the wrong wire type.");
    }

    static byte[] bytes(Object[] field) throws c0_2 {
        if (field[1] instanceof byte[]) {
            return (byte[]) field[1];
        }
        throw new c0_2("Protocol message had a field of the wrong wire type.");
    }

    /** The enum constant of a field's wire value; unknown values read as the first (unknown) constant. */
    static <T> T constant(T[] values, Object[] field) throws c0_2 {
        long value = number(field);
        // A negative or too-large wire value, such as 9 for an enum of four constants, falls back
        // to values[0].
        return value >= 0 && value < values.length ? values[(int) value] : values[0];
    }
}
