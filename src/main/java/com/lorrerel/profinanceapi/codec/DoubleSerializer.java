/*
 * Encodes a double field as a 2-byte tag followed by the 8 IEEE 754 bytes from
 * DataOutput.writeDouble. read takes only the value, because the caller has already consumed the
 * tag.
 */
package com.lorrerel.profinanceapi.codec;

import kotlin.jvm.internal.Intrinsics;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class DoubleSerializer extends FixField<Double> {
    /**
     * @param tag of field
     */
    public DoubleSerializer(int tag) {
        super(tag);
    }

    @Override
    public void write(DataOutput buffer, Double value) throws IOException {
        writeDouble(buffer, value);
    }

    @Override
    public Double read(DataInput buffer) throws IOException {
        return readDouble(buffer);
    }

    public void writeDouble(DataOutput buffer, double field) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        buffer.writeShort(this.getTag());
        // NaN and the infinities round-trip, because writeDouble writes the raw bits.
        buffer.writeDouble(field);
    }

    public Double readDouble(DataInput buffer) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        return buffer.readDouble();
    }
}
