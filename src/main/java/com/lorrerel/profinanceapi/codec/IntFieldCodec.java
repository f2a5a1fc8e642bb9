/*
 * Embeds a record (group) as a field: the two-byte id, the group's id3 as an int, an int byte
 * length and then the group's own encoding. To read, the payload is buffered, a new group for that
 * id3 is created through the shared GroupRegistry, and the group parses the bytes itself. To
 * write, the group is first serialized into memory so that its length can be written ahead of the
 * payload.
 */
package com.lorrerel.profinanceapi.codec;

import com.lorrerel.profinanceapi.messages.GroupRegistry;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Reads and writes a nested group as a field, with an int payload length.
 */
public final class IntFieldCodec extends FixField {
    public IntFieldCodec(int id) {
        super(id);
    }

    public Record readField(DataInput buffer) throws IOException {
        int id3 = buffer.readInt();
        int len = buffer.readInt();
        // The payload is read into its own array so the group parses exactly len bytes and the
        // outer stream is left at the next field.
        byte b[] = readBytes(buffer, len);
        GroupRegistry registry = GroupRegistry.Companion.getInstance();
        Record ret = registry.createGroup(id3);
        ret.readFrom(b);
        return ret;
    }

    private static byte[] readBytes(DataInput buffer, int len) throws IOException {
        if (len < 0) {
            throw new IOException("Invalid field length: " + len);
        }
        // Copies in chunks of at most 8192 bytes, so memory grows only as data arrives. For len
        // 20000 the chunks are 8192, 8192 and 3616. readFully throws if the stream ends early, and
        // len 0 returns an empty array.
        byte[] part = new byte[Math.min(len, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(part.length);
        int remaining = len;
        while (remaining > 0) {
            int n = Math.min(remaining, part.length);
            buffer.readFully(part, 0, n);
            out.write(part, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    public void writeField(DataOutput buffer, Record field) throws IOException {
        // Passes Integer.MAX_VALUE, the largest int, as deep to the three-argument overload.
        writeField(buffer, field, Integer.MAX_VALUE);
    }

    public final void writeField(DataOutput buffer, Record field, int deep) throws IOException {
        buffer.writeShort(getId());
        buffer.writeInt(field.getId3());
        ByteArrayOutputStream bin = new ByteArrayOutputStream();
        DataOutputStream dout = new DataOutputStream(bin);
        // Serializing into bin first is what makes bin.size() available as the length prefix
        // written on the next line.
        field.writeTo(dout, deep);
        buffer.writeInt(bin.size());
        buffer.write(bin.toByteArray(), 0, bin.size());
        dout.close();
        bin.close();
    }

    @Override
    public void write(DataOutput output, Object field) throws IOException {
        writeField(output, (Record) field);
    }

    @Override
    public Object read(DataInput input) throws IOException {
        return readField(input);
    }
}
