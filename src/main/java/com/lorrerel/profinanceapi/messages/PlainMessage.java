/*
 * Record of message type 5 with no accessors of its own; newUnset returns a fresh instance.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class PlainMessage extends Record {

    @Override
    public Record newUnset() {
        return new PlainMessage();
    }

    public PlainMessage() {
        setMessageType(5);
    }
}
