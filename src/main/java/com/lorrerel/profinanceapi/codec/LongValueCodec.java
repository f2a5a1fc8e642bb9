/*
 * Same wire layout as a plain long field: the two-byte id followed by eight big-endian bytes on
 * write, and only the eight bytes, returned as a Long, on read.
 */
package com.lorrerel.profinanceapi.codec;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Reads and writes long values without caching them.
 */
public final class LongValueCodec extends FixField {
    public LongValueCodec(int id) {
        super(id);
    }

    public Long readValue(DataInput buffer) throws IOException {
        return  buffer.readLong();
    }

    public void write(DataOutput buffer, long field) throws IOException {
        buffer.writeShort(getId());
        buffer.writeLong(field);
    }

    @Override
    public void write(DataOutput output, Object field) throws IOException {
        // Accepts any Number and narrows it with longValue. A Double such as 7.5 is written as 7.
        write(output, ((Number)field).longValue());
    }

    @Override
    public Object read(DataInput input) throws IOException {
        return readValue(input);
    }
}
