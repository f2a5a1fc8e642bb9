/*
 * Encodes a long array field as the two-byte id, a four-byte element count and each value as an
 * eight-byte big-endian long. readArray starts at the count.
 */
package com.lorrerel.profinanceapi.codec;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * An array long field codec.
 */
public final class LongArrayCodec extends FixField<long[]> {
    public LongArrayCodec(int id) {
        super(id);
    }

    @Override
    public void write(DataOutput buffer, long[] field)
            throws IOException {
        buffer.writeShort(getId());
        buffer.writeInt(field.length);
        int length = field.length;

        for(int i = 0; i < length; ++i) {
            long value = field[i];
            buffer.writeLong(value);
        }

    }

    public long[] readArray(DataInput buffer)
            throws IOException {
        int len = buffer.readInt();
        if (len < 0) {
            throw new IOException("Invalid array length: " + len);
        }
        // A count of 0 allocates an empty array and skips the loop. Otherwise capacity starts at
        // no more than 1024, so a large declared count does not allocate before the data is
        // present.
        long[] field = new long[Math.min(len, 1024)];
        if (len > 0) {
            int i = 0;

            do {
                if (i == field.length) {
                    // The doubling is done in long, so 2 * length cannot overflow, and the result
                    // is capped at len. For len 1500 the array grows once, from 1024 to 1500.
                    field = Arrays.copyOf(field, (int) Math.min((long) len, 2L * field.length));
                }
                field[i] = buffer.readLong();
                ++i;
            } while(i < len);
        }

        return field;
    }

    @Override
    public Object read(DataInput input) throws IOException {
        return readArray(input);
    }
}
