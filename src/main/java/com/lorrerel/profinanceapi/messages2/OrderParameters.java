/*
 * Builds message type 479 through setters that box each argument and store it with setField;
 * nothing is read back here.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;

public final class OrderParameters extends MessageBase {
    public OrderParameters() {
        setMsgType(479);
    }

    public final void setFlags(byte value) {
        // The flags byte goes into FIELD_REPORT_TYPE, the field that AccountReturnInfo.getCurrency
        // reads back as a ReportType ordinal.
        setField(FixField.FIELD_REPORT_TYPE, Byte.valueOf(value));
    }

    public final void setAccountId(int value) {
        setField(FixField.FIELD_ACCOUNT_ID, Integer.valueOf(value));
    }

    public final void setTime(long value) {
        setField(FixField.FIELD_TIME, Long.valueOf(value));
    }

    public final void setOptionalInt(Integer value) {
        setField(FixField.FIELD_INT_VALUE, value);
    }

    public final void setOptionalLong(Long value) {
        setField(FixField.FIELD_LONG_VALUE, value);
    }

    public final void setEndTime(long value) {
        setField(FixField.FIELD_END_TIME, Long.valueOf(value));
    }
}
