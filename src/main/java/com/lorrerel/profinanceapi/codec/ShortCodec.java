/*
 * Writes a short field as the two-byte id followed by a two-byte big-endian value. Reading returns
 * only the signed value, boxed as a Short, starting after the id.
 */
package com.lorrerel.profinanceapi.codec;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Reads and writes short values without caching them.
 */
public final class ShortCodec extends FixField {
    public ShortCodec(int id) {
        super(id);
    }

    public Short readValue(DataInput buffer) throws IOException {
         return  buffer.readShort();
    }

    @Override
    public void write(DataOutput output, Object field) throws IOException {
        // shortValue keeps only the low 16 bits. For example, an Integer of 70000 is written as
        // 4464.
        write(output, ((Number)field).shortValue());
    }

    public void write(DataOutput buffer, short field) throws IOException {
        buffer.writeShort(getId());
        buffer.writeShort(field);
    }

    @Override
    public Object read(DataInput input) throws IOException {
        return readValue(input);
    }
}
