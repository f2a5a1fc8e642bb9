/*
 * Message type 471 that overrides the request id accessors so the id is read and written as a
 * FixField value on the message.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;

public final class RequestIdMessage extends MessageBase {
    public RequestIdMessage() {
        setMsgType(471);
    }

    @Override
    public int getRequestId() {
        // A null field value makes intValue throw NullPointerException. getRequestId therefore
        // depends on setRequestId or decoding having stored the id.
        Object value = getField(FixField.FIELD_REQUEST_ID);
        return ((Number) value).intValue();
    }

    @Override
    public void setRequestId(int value) {
        setField(FixField.FIELD_REQUEST_ID, Integer.valueOf(value));
    }
}
