/*
 * A type-420 message that writes the start index under FIELD_INSTRUMENT_ID as an Integer and the
 * end time under FIELD_CONTRACT_ID as a Long, the keys PositionSnapshot reads.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class TimeRangeMessage extends MessageBase {
    {
        setMsgType(420);
    }

    public final void setStartIndex(int value) {
        setField(PFixField.FIELD_INSTRUMENT_ID, Integer.valueOf(value));
    }

    public final void setEndTime(long value) {
        setField(PFixField.FIELD_CONTRACT_ID, Long.valueOf(value));
    }
}
