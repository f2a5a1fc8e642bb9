/*
 * Embeds a record (group) like the int-length variant, but with an unsigned two-byte payload
 * length. The group is serialized into memory first and its size is checked before any header
 * bytes go out, so an oversized group leaves the output untouched. Reading reads the exact
 * payload, creates a group for id3 through the shared GroupRegistry and lets it parse the bytes.
 */
package com.lorrerel.profinanceapi.codec;

import com.lorrerel.profinanceapi.messages.GroupRegistry;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Reads and writes a nested group as a field, with a short payload length.
 */
public final class ShortFieldCodec extends FixField {
    public ShortFieldCodec(int id) {
        super(id);
    }

    public Record readField(DataInput buffer) throws IOException {
        int id3 = buffer.readInt();
        // Read as unsigned, so lengths 0..65535 are possible. readFully throws if fewer bytes
        // remain.
        int len = buffer.readUnsignedShort();
        byte[] data = new byte[len];
        buffer.readFully(data);
        GroupRegistry registry = GroupRegistry.Companion.getInstance();
        Record ret = registry.createGroup(id3);
        ret.readFrom(data);
        return ret;
    }

    public void writeField(DataOutput buffer, Record field) throws IOException {
        // Supplies Integer.MAX_VALUE as deep to the three-argument overload.
        writeField(buffer, field, Integer.MAX_VALUE);
    }

    public final void writeField(DataOutput buffer, Record field, int deep)
            throws IOException {
        ByteArrayOutputStream bin = new ByteArrayOutputStream(100);
        DataOutputStream dout = new DataOutputStream(bin);
        field.writeTo(dout, deep);
        // This check runs before the header is written, so failure emits no partial field.
        if (bin.size() > 0xFFFF) {
            throw new IOException("Group encoding of " + bin.size()
                    + " bytes exceeds the 16-bit length field");
        }
        buffer.writeShort(getId());
        buffer.writeInt(field.getId3());
        buffer.writeShort(bin.size());
        buffer.write(bin.toByteArray(), 0, bin.size());
        dout.close();
        bin.close();
    }

    @Override
    public void write(DataOutput output, Object field) throws IOException {
        writeField(output, (Record)field);
    }

    @Override
    public Object read(DataInput input) throws IOException {
        return readField(input);
    }
}
