/*
 * Encodes a string field as the two-byte id, an unsigned two-byte count of UTF-8 bytes and those
 * bytes. readString starts at the count. The class is left open for subclasses.
 */
package com.lorrerel.profinanceapi.codec;

import kotlin.text.Charsets;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Codec for UTF-8 string field data.
 */
public class StringCodec extends FixField {
    public StringCodec(int id) {
        super(id);
    }

    public String readString(DataInput buffer) throws IOException {
        int len = buffer.readUnsignedShort();
        // A zero length returns "" without allocating or reading further.
        if (len > 0) {
            byte[] b = new byte[len];
            buffer.readFully(b);
            return new String(b, Charsets.UTF_8);
        } else {
            return "";
        }
    }

    @Override
    public void write(DataOutput output, Object field) throws IOException {
        write(output, (String) field);
    }

    public void write(DataOutput buffer, String field) throws IOException {
        buffer.writeShort(getId());
        byte[] b = field.getBytes(Charsets.UTF_8);
        // The limit counts encoded bytes, not characters. For example, 30000 characters that each
        // take three UTF-8 bytes come to 90000 bytes and are rejected.
        if (b.length > 0xFFFF) {
            throw new IOException("String length " + b.length + " exceeds 65535");
        }
        buffer.writeShort(b.length);
        // An empty string ends after the zero length and writes nothing more.
        if (b.length != 0) {
            buffer.write(b);
        }
    }

    @Override
    public Object read(DataInput input) throws IOException {
        return readString(input);
    }
}
