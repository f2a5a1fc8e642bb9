package com.lorrerel.profinanceapi.client.transport;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.OrderEntry2;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.protocol.MessageFactory;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.SocketException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A request framed by the app's sender thread reads back, field for field, through its decoder. */
public class MessageCodecTest {
    @Test
    public void aRequestWrittenByTheSenderReadsBackEqualThroughTheDecoder() throws Exception {
        MessageBase request = MessageFactory.factory.createRoutesRequest(3, new int[]{1, 7}, 201L, 42L, 50);
        BlockingQueue<Object> received = new LinkedBlockingQueue<>();
        ErrorListener errors = received::add;

        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        MessageEncoder encoder = new MessageEncoder(new DataOutputStream(wire), errors, "test", 1, "127.0.0.1", 0);
        new MessageSenderThread(encoder, request, 99L).run();

        MessageDecoder decoder = new MessageDecoder(new ByteArrayInputStream(wire.toByteArray()),
                received::add, errors, "test", 1, "127.0.0.1", 0);
        decoder.start();
        Object back = received.poll(10, TimeUnit.SECONDS);
        decoder.stop();

        assertNotNull("nothing decoded", back);
        assertEquals(request.getClass(), back.getClass());
        assertEquals(Long.valueOf(99L), ((MessageBase) back).getField(FixField.FIELD_SESSION_ID));
        request.setField(FixField.FIELD_SESSION_ID, 99L);
        assertEquals(request.toString(), back.toString());
    }

    /** An order row's side is its side field (a byte on the wire), not its exchange code. */
    @Test
    public void anOrderRowReadsItsSideFromTheSideField() {
        OrderEntry2 row = new OrderEntry2();
        row.setField(PFixField.FIELD_SIDE, (byte) 1);
        row.setField(PFixField.FIELD_EXCHANGE_CODE, 7);
        assertEquals(Integer.valueOf(1), row.getSide());
    }

    @Test
    public void aServerThatClosesTheStreamIsReportedAsConnectionLost() throws Exception {
        BlockingQueue<Object> errors = new LinkedBlockingQueue<>();
        MessageDecoder decoder = new MessageDecoder(new ByteArrayInputStream(new byte[0]),
                message -> { }, errors::add, "test", 1, "127.0.0.1", 0);
        decoder.start();
        Object error = errors.poll(5, TimeUnit.SECONDS);
        decoder.stop();

        assertNotNull("end of stream not reported", error);
        assertTrue(error instanceof SocketException);
    }
}
