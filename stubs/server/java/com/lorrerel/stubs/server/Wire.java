package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.client.transport.CodecRegistry;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.mapping.FieldsMapper;
import com.lorrerel.profinanceapi.mapping.MessageWriter;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages2.MessageRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Part of the stand-in trading server (see TradingServer): frames on the wire, read and written
 * with the app's own codec. A frame is a 4-byte big-endian length and a body of [short tag][value]
 * fields (codec.Record); the message type is the field FixField.MESSAGE_TYPE, the object comes
 * from the app's CodecRegistry decoder and goes out through its encoder, as in the app's
 * MessageDecoder and MessageSenderThread.
 */
final class Wire {
    /** MessageSenderThread ends every client frame with the session-id tag and a long counter. */
    private static final int TRAILER = 2 + 8;

    private Wire() {
    }

    static byte[] readFrame(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length <= 0 || length > 300000000) {
            throw new IOException("bad frame length " + length);
        }
        byte[] body = new byte[length];
        in.readFully(body);
        return body;
    }

    /** The app's message object for a client frame, or null for a type the app has no decoder for. */
    static Countable decode(byte[] body) throws IOException {
        int length = body.length;
        int tag = FixField.FIELD_SESSION_ID.getTag();
        if (length > TRAILER && ((body[length - TRAILER] & 0xFF) << 8 | body[length - TRAILER + 1] & 0xFF) == tag) {
            length -= TRAILER;
        }
        Record record = new Record(Arrays.copyOf(body, length));
        Short type = record.getFieldOrDefault(FixField.MESSAGE_TYPE, null);
        FieldsMapper decoder = type != null ? CodecRegistry.Companion.getInstance().getDecoder(type) : null;
        if (decoder == null) {
            return null;
        }
        Countable message = decoder.map(record);
        if (message instanceof MessageRequest) {
            message = (Countable) ((MessageRequest) message).getMessage();
        }
        if (message != null && message.count() == 0 && type != 0) {
            // a request the app only sends (its reader's table has no class for it, e.g. 422):
            // its type and fields as they came
            MessageBase request = new MessageBase();
            request.applyFields(record);
            request.setMsgType(type);
            message = request;
        }
        return message;
    }

    static void write(DataOutputStream out, MessageBase message) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream body = new DataOutputStream(buffer);
        MessageWriter encoder = CodecRegistry.Companion.getInstance().getEncoder(message.count());
        if (encoder != null) {
            encoder.write(message, Integer.MAX_VALUE, body);
        } else {
            message.writeTo(body, Integer.MAX_VALUE);
        }
        body.flush();
        synchronized (out) {
            out.writeInt(buffer.size());
            buffer.writeTo(out);
            out.flush();
        }
    }
}
