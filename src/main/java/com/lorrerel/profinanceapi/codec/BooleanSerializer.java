/*
 * Encodes a boolean field as a 2-byte tag followed by one byte, 1 for true and 0 for false. read
 * does not read the tag, because Record.readFrom has already consumed it to find this serializer.
 */
package com.lorrerel.profinanceapi.codec;

import kotlin.jvm.internal.Intrinsics;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class BooleanSerializer extends FixField<Boolean> {
    /**
     * @param tag of field
     */
    public BooleanSerializer(int tag) {
        super(tag);
    }

    @Override
    public void write(DataOutput buffer, Boolean value) throws IOException {
        writeBoolean(buffer, value);
    }

    @Override
    public Boolean read(DataInput buffer) throws IOException {
        return readBoolean(buffer);
    }

    public void writeBoolean(DataOutput buffer, boolean field) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        buffer.writeShort(this.getTag());
        buffer.writeByte(field ? 1 : 0);
    }

    public Boolean readBoolean(DataInput buffer) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Only byte 1 reads as true; 0 and every other value read as false.
        return buffer.readByte() == 1;
    }
}
