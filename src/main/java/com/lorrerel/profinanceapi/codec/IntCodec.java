/*
 * Writes an int field as the two-byte id plus a four-byte big-endian int. Reading returns only the
 * int, boxed as an Integer, with the id assumed already consumed.
 */
package com.lorrerel.profinanceapi.codec;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Codec for integer values.
 */
public final class IntCodec extends FixField {
    public IntCodec(int id) {
        super(id);
    }

    public Integer readValue(DataInput buffer) throws IOException {
        return buffer.readInt();
    }

    public void write(DataOutput buffer, int field) throws IOException {
        buffer.writeShort(getId());
        buffer.writeInt(field);
    }

    @Override
    public void write(DataOutput output, Object field) throws IOException {
        // Any Number is accepted and narrowed with intValue, so a long outside int range keeps
        // only its low 32 bits.
        write(output, ((Number)field).intValue());
    }

    @Override
    public Object read(DataInput input) throws IOException {
        return readValue(input);
    }
}
