package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;

public final class OrderParameters extends MessageBase {
    public OrderParameters() {
        setMsgType(479);
    }

    /**
     * The flags byte is stored in FIELD_REPORT_TYPE.
     */
    public final void setFlags(byte b) {
        setField(FixField.FIELD_REPORT_TYPE, Byte.valueOf(b));
    }

    public final void setAccountId(int i) {
        setField(FixField.FIELD_ACCOUNT_ID, Integer.valueOf(i));
    }

    public final void setTime(long j) {
        setField(FixField.FIELD_TIME, Long.valueOf(j));
    }

    /**
     * The optional setters pass null straight to setField, while the primitive setters always pass
     * a boxed value.
     */
    public final void setOptionalInt(Integer num) {
        setField(FixField.FIELD_INT_VALUE, num);
    }

    public final void setOptionalLong(Long l) {
        setField(FixField.FIELD_LONG_VALUE, l);
    }

    public final void setEndTime(long j) {
        setField(FixField.FIELD_END_TIME, Long.valueOf(j));
    }
}
