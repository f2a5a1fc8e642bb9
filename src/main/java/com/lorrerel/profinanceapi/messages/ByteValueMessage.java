/*
 * Record with id 47 whose one setter boxes a byte into the kind field, the same field
 * TradableInstrument decodes as its instrument type.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class ByteValueMessage extends Record {
    public ByteValueMessage() {
        setId(47);
    }

    @Override
    public Record newUnset() {
        return new ByteValueMessage();
    }

    public final void setByteValue(byte value) {
        setField((FixField) FixField.FIELD_KIND, Byte.valueOf(value));
    }
}
