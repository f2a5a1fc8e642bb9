/*
 * Declares an empty record type with id 24; newUnset returns another blank instance of the same
 * type.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;

public final class OrderCancelMessage extends Record {
    public OrderCancelMessage() {
        super();
        setId(24);
    }

    @Override
    public Record newUnset() {
        return new OrderCancelMessage();
    }
}
