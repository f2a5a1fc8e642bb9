package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;

public final class OrderCancelMessage extends MessageBase {
    public OrderCancelMessage() {
        setMsgType(46);
    }

    public final void setOrderId(int i) {
        setField(FixField.FIELD_ORDER_ID, Integer.valueOf(i));
    }

    public final void setClientOrderId(long j) {
        setField(FixField.FIELD_CLIENT_ORDER_ID, Long.valueOf(j));
    }

    /**
     * Narrowed to a byte, so values outside -128..127 wrap; for example, 300 becomes 44.
     */
    public final void setCancelReason(int i) {
        setField(FixField.FIELD_CANCEL_REASON, Byte.valueOf((byte) i));
    }
}
