/*
 * Encodes a Date field as a 2-byte tag followed by its epoch milliseconds as an 8-byte long. read
 * rebuilds the Date from that long once the caller has read the tag.
 */
package com.lorrerel.profinanceapi.codec;

import kotlin.jvm.internal.Intrinsics;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Date;

public final class DateSerializer extends FixField<Date> {

    /**
     * @param tag of field
     */
    public DateSerializer(int tag) {
        super(tag);
    }

    @Override
    public void write(DataOutput buffer, Date value) throws IOException {
        writeDate(buffer, value);
    }

    @Override
    public Date read(DataInput buffer) throws IOException {
        return readDate(buffer);
    }

    public void writeDate(DataOutput buffer, Date field) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Intrinsics.checkNotNullParameter(field, "field");
        buffer.writeShort(this.getTag());
        // Milliseconds are kept exactly; a null Date fails the check above.
        buffer.writeLong(field.getTime());
    }

    public Date readDate(DataInput buffer) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        return new Date(buffer.readLong());
    }
}
