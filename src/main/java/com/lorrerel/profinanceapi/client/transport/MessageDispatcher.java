/*
 * Starts decoder threads and queues outgoing messages. Each send gets a number from a class-wide
 * counter, starting at 1, and runs as a MessageSenderThread task on one shared single-thread
 * executor. Sends from all connections therefore run one at a time, in submission order.
 */
package com.lorrerel.profinanceapi.client.transport;

import com.lorrerel.profinanceapi.messages2.Countable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MessageDispatcher {

    public static final MessageDispatcher INSTANCE = new MessageDispatcher();
 
    private MessageDispatcher() {}

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static long messageCounter = 0;

    public final void startDecoder(MessageDecoder decoder) {
        decoder.start();
    }

    public final void sendMessage(MessageEncoder encoder, Countable message) {
        long sequence;
        synchronized (MessageDispatcher.class) {
            sequence = ++messageCounter;
        }
        MessageSenderThread senderThread = new MessageSenderThread(encoder, message, sequence);
        senderThread.setDaemon(true);
        executor.execute(senderThread);
    }
}
