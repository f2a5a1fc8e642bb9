/*
 * Encodes a byte array field as a 2-byte tag, a 4-byte length and the raw bytes. read starts at
 * the length, since the caller has already read the tag.
 */
package com.lorrerel.profinanceapi.codec;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * byte[] field
 */
public final class BytesSerializer extends FixField<byte[]> {
    /**
     * @param tag of field
     */
    public BytesSerializer(int tag) {
        super(tag);
    }

    @Override
    public void write(DataOutput buffer, byte[] value) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Intrinsics.checkNotNullParameter(value, "value");
        buffer.writeShort(this.getTag());
        buffer.writeInt(value.length);
        buffer.write(value);
    }

    @Override
    public byte[] read(DataInput buffer) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        int len = buffer.readInt();
        return readBytes(buffer, len);
    }

    /**
     * Reads in chunks of at most 8192 bytes, so a large declared length is not allocated before
     * its data arrives; a length of 20000 reads as 8192, 8192 and 3616. A length of 0 gives an
     * empty array, and a negative length throws.
     */
    private static byte[] readBytes(DataInput buffer, int len) throws IOException {
        if (len < 0) {
            throw new IOException("Invalid length: " + len);
        }
        byte[] chunk = new byte[Math.min(len, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = len;
        while (remaining > 0) {
            int n = Math.min(remaining, chunk.length);
            buffer.readFully(chunk, 0, n);
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }
}
