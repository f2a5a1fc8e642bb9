/*
 * Message of type 497 whose setters each write one field: a byte action value, a request-id int,
 * an amount and a fee.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class AmountMessage extends MessageBase {

    {
        setMsgType(497);
    }

    public final void setSmallValue(byte value) {
        // PFixField.FIELD_ACTION_TYPE
        setField(PFixField.FIELD_ACTION_TYPE, value);
    }

    public final void setCount(int count) {
        // PFixField.FIELD_REQUEST_ID_2
        setField(PFixField.FIELD_REQUEST_ID_2, count);
    }

    /**
     * The long is widened to double, so magnitudes above 2^53 (9,007,199,254,740,992) are rounded,
     * while setFee keeps its long as is.
     */
    public final void setAmount(long amount) {
        // PFixField.FIELD_AMOUNT
        setField(PFixField.FIELD_AMOUNT, (double) amount);
    }

    public final void setFee(long fee) {
        // PFixField.FIELD_FEE
        setField(PFixField.FIELD_FEE, fee);
    }
}
