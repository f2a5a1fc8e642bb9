/*
 * Record of message type 120 that carries one leverage value, read back as a short from its field;
 * newUnset returns a fresh empty instance.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class LeverageMessage extends Record {

    public final short getLeverage() {
        Object fieldValue = getFieldValue(PFixField.FIELD_LEVERAGE_SHORT);
        return ((Number) fieldValue).shortValue();
    }

    @Override
    public Record newUnset() {
        return new LeverageMessage();
    }

    public LeverageMessage() {
        setMessageType(120);
    }
}
