/*
 * Writes a long field as the two-byte id plus an eight-byte big-endian long. Reading returns only
 * the long, boxed as a Long, starting after the id.
 */
package com.lorrerel.profinanceapi.codec;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Reads and writes long values.
 */
public final class LongCodec extends FixField {
    public LongCodec(int id) {
        super(id);
    }

    public Long readValue(DataInput buffer) throws IOException {
        return buffer.readLong();
    }

    public void write(DataOutput buffer, long field) throws IOException {
        buffer.writeShort(getId());
        buffer.writeLong(field);
    }

    @Override
    public void write(DataOutput output, Object field) throws IOException {
        // Any Number is accepted. longValue drops the fraction of a Double or Float, so 2.9 is
        // written as 2.
        write(output, ((Number)field).longValue());
    }

    @Override
    public Object read(DataInput input) throws IOException {
        return readValue(input);
    }
}
