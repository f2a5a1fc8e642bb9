/*
 * Outgoing message type 516 whose only field of its own is the quantity, stored as an Integer.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;

public final class OrderModifyMessage extends MessageBase {
    public OrderModifyMessage() {
        setMsgType(516);
    }

    public final void setQuantity(int value) {
        setField(FixField.FIELD_QUANTITY, Integer.valueOf(value));
    }
}
