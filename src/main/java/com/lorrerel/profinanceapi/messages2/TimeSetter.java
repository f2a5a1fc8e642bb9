/*
 * Builds message type 130 with a start and end time, each boxed as a Long into the same fields
 * OrderParameters uses.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;

public final class TimeSetter extends MessageBase {
    public TimeSetter() {
        setMsgType(130);
    }

    public final void setTime(long value) {
        setField(FixField.FIELD_TIME, Long.valueOf(value));
    }

    public final void setEndTime(long value) {
        setField(FixField.FIELD_END_TIME, Long.valueOf(value));
    }
}
