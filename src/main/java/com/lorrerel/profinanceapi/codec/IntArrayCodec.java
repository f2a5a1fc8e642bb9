/*
 * Encodes an int array field as the two-byte id, a four-byte element count and each value as a
 * four-byte big-endian int. readArray starts at the count, and format renders an array as
 * comma-separated text.
 */
package com.lorrerel.profinanceapi.codec;

import kotlin.collections.ArraysKt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * An array int field codec.
 */
public final class IntArrayCodec extends FixField<int[]> {
    @Override
    public String format(Object o) {
        int[] data = (int[])o;
        // A limit of -1 means no cap, so the "..." truncation marker is never used. For example,
        // {1,2,3} becomes "1,2,3" with an empty prefix and postfix.
        return ArraysKt.joinToString(data, (CharSequence)",", (CharSequence)"",
                (CharSequence)"", -1, (CharSequence)"...", null);
    }

    public IntArrayCodec(int id) {
        super(id);
    }

    @Override
    public void write(DataOutput buffer, int[] field)
            throws IOException {
        buffer.writeShort(getId());
        buffer.writeInt(field.length);
        int length = field.length;

        for(int i = 0; i < length; ++i) {
            int value = field[i];
            buffer.writeInt(value);
        }

    }

    public int[] readArray(DataInput buffer)
            throws IOException {
        int len = buffer.readInt();
        if (len < 0) {
            throw new IOException("Invalid array length: " + len);
        }
        // Capacity starts at no more than 1024 and grows only as values are actually read, so a
        // huge declared count fails at end of stream instead of allocating up front. For len 3000
        // the capacity goes 1024, 2048, 3000.
        int[] field = new int[Math.min(len, 1024)];
        if (len > 0) {
            int i = 0;
            do {
                if (i == field.length) {
                    field = Arrays.copyOf(field, (int) Math.min((long) len, 2L * field.length));
                }
                field[i] = buffer.readInt();
                ++i;
                if (i >= len) {
                    break;
                }
            } while(true);
        }

        return field;
    }

    @Override
    public Object read(DataInput input) throws IOException {
        return readArray(input);
    }
}
