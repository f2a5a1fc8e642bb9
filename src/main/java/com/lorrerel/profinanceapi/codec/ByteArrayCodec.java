/*
 * Encodes a byte array field as the two-byte id, an unsigned two-byte length and the raw bytes.
 * readArray and read begin at the length, so the caller must already have consumed the id that
 * write puts first.
 */
package com.lorrerel.profinanceapi.codec;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * An array byte field codec.
 */
public final class ByteArrayCodec extends FixField<byte[]> {

    public ByteArrayCodec(int id) {
        super(id);
    }

    @Override
    public void write(DataOutput buffer, byte[] field) throws IOException {
        // 0xFFFF is the largest count the unsigned two-byte prefix can hold, and the check runs
        // before anything is written.
        if (field.length > 0xFFFF) {
            throw new IOException("Byte array length " + field.length + " exceeds 65535");
        }
        buffer.writeShort(getId());
        buffer.writeShort(field.length);
        buffer.write(field);
    }

    public byte[] readArray(DataInput buffer) throws IOException {
        // The length is 0..65535. A zero length gives last = -1, skips the loop and returns an
        // empty array. For len 3 the loop fills indices 0, 1 and 2 and then stops.
        int len = buffer.readUnsignedShort();
        byte[] field = new byte[len];
        int i = 0;
        int last = len - 1;
        if (0 <= last) {
            do {
                field[i] = buffer.readByte();
                if (i == last) {
                    break;
                }

                ++i;
            } while(true);
        }

        return field;
    }

    @Override
    public Object read(DataInput input) throws IOException {
        return readArray(input);
    }


}
