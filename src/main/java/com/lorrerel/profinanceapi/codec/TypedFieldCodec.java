/*
 * Reads a field whose payload is a message. The payload is decoded by the MessageParser that a
 * ProcessorRegistry, bound to the latest Version, returns for the payload's type byte. The whole
 * payload is consumed before parsing, so the stream stays aligned even when null is returned.
 */
package com.lorrerel.profinanceapi.codec;

import com.lorrerel.profinanceapi.protocol.ProcessorRegistry;
import com.lorrerel.profinanceapi.cluster.Version;
import com.lorrerel.profinanceapi.messages2.BaseMessage;
import com.lorrerel.profinanceapi.messages2.MessageParser;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class TypedFieldCodec extends FixField {
    public static final Companion Companion = new Companion(null);
    /**
     * Fetched in the constructor from the registry for the shared static Version.
     */
    private final ProcessorRegistry codecs;
    /**
     * Static, so it is evaluated once when the class initializes, and every instance uses that
     * same version.
     */
    private static final Version registry = Version.Companion.getLatest();

    public TypedFieldCodec(int id) {
        super(id);
        this.codecs = ProcessorRegistry.getInstance(registry);
    }

    /**
     * Reads a type byte and a little-endian length (two bytes, three for type 3),
     * then parses the payload with the processor registered for that type.
     * Returns null when no processor is known or parsing fails.
     */
    public BaseMessage readValue(DataInput buffer) throws IOException {
        byte typeId = buffer.readByte();
        // Low byte first. Bytes 0x34 then 0x12 give 0x1234 = 4660. The masks stop sign extension,
        // since a byte 0x90 reads as -112 and without & 0xff would set all high bits.
        int size = buffer.readByte() & 0xff | buffer.readByte() << 8 & 0xff00;
        if (typeId == 3) {
            // For type 3 a third byte supplies bits 16-23, so sizes reach 16777215.
            size = size | (buffer.readByte() << 16 & 0xff0000);
        }

        byte[] data = new byte[size];
        // Read fully before the parser lookup, so an unknown type or a failed parse still leaves
        // the stream at the next field.
        buffer.readFully(data);

        try {
            MessageParser parser = this.codecs.getProcessor(typeId);
            if (parser == null) {
                return null;
            }

            return (BaseMessage) parser.parse(data);
        } catch (Exception e) {
            return null;
        }
    }

    public void writeField(DataOutput buffer, BaseMessage field)
            throws IOException {
        buffer.writeShort(getId());
    }

    @Override
    public void write(DataOutput output, Object field) throws IOException {
        writeField(output, (BaseMessage) field);
    }

    @Override
    public Object read(DataInput input) throws IOException {
        return readValue(input);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
