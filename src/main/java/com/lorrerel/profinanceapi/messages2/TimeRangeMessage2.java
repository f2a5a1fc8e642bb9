/*
 * Message of type 495 that writes a request id, a start time and an end time.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class TimeRangeMessage2 extends MessageBase {

    {
        setMsgType(495);
    }

    public final void setRequestId3(int requestId) {
        // PFixField.FIELD_REQUEST_ID_2
        setField(PFixField.FIELD_REQUEST_ID_2, requestId);
    }

    /**
     * The start time goes under FIELD_AMOUNT as a double and the end time under FIELD_FEE as a
     * long, the same pairing AmountMessage uses.
     */
    public final void setStartTime(long startTime) {
        // PFixField.FIELD_AMOUNT
        setField(PFixField.FIELD_AMOUNT, (double) startTime);
    }

    public final void setEndTime(long endTime) {
        // PFixField.FIELD_FEE
        setField(PFixField.FIELD_FEE, endTime);
    }
}
