/*
 * Encodes a byte field as a 2-byte tag followed by the byte itself. read takes only the byte,
 * because the caller has already consumed the tag to pick this serializer.
 */
package com.lorrerel.profinanceapi.codec;

import kotlin.jvm.internal.Intrinsics;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class ByteSerializer extends FixField<Byte>  {
    /**
     * @param tag of field
     */
    public ByteSerializer(int tag) {
        super(tag);
    }

    @Override
    public void write(DataOutput buffer, Byte value) throws IOException {
        writeByte(buffer, value);
    }

    @Override
    public Byte read(DataInput buffer) throws IOException {
        return readByte(buffer);
    }

    public void writeByte(DataOutput buffer, byte field) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        buffer.writeShort(this.getTag());
        // The value goes out unchanged as one byte, so -1 is written as 0xFF.
        buffer.writeByte(field);
    }

    public Byte readByte(DataInput buffer) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        return buffer.readByte();
    }
}
