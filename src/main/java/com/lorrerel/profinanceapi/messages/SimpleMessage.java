/*
 * Record of message type 4 with no accessors of its own; newUnset returns a fresh instance.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class SimpleMessage extends Record {

    @Override
    public Record newUnset() {
        return new SimpleMessage();
    }

    public SimpleMessage() {
        setMessageType(4);
    }
}
