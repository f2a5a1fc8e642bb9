/*
 * Encodes a float field as a 2-byte tag followed by the 4 IEEE 754 bytes from
 * DataOutput.writeFloat. read takes only the value, because the caller has already consumed the
 * tag.
 */
package com.lorrerel.profinanceapi.codec;

import kotlin.jvm.internal.Intrinsics;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class FloatSerializer extends FixField<Float> {
    /**
     * @param tag of field
     */
    public FloatSerializer(int tag) {
        super(tag);
    }

    @Override
    public void write(DataOutput buffer, Float value) throws IOException {
        writeFloat(buffer, value);
    }

    @Override
    public Float read(DataInput buffer) throws IOException {
        return readFloat(buffer);
    }

    public void writeFloat(DataOutput buffer, float field) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        buffer.writeShort(this.getTag());
        // NaN and the infinities round-trip, because writeFloat writes the raw bits.
        buffer.writeFloat(field);
    }

    public Float readFloat(DataInput buffer) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        return buffer.readFloat();
    }
}
