/*
 * Builds an outgoing type-450 request by writing an order id, a message-type key, a text and a
 * text array into fields of the base message.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.model2.MessageType;

public final class OrderRequestMessage extends MessageBase {
    public OrderRequestMessage() {
        setMsgType(450);
    }

    public final void setOrderId(long orderId) {
        setField(PFixField.FIELD_ORDER_ID, Long.valueOf(orderId));
    }

    public final void setSide(MessageType messageType) {
        PFixField fixField = PFixField.FIELD_MESSAGE_TYPE;
        // A null MessageType, or one whose key is null, falls back to MessageType.INFO's key, so
        // the field is always written. For example, setSide(null) stores INFO's key.
        Byte bKey = messageType == null ? null : messageType.getKey();
        if (bKey == null) {
            bKey = MessageType.INFO.getKey();
        }
        setField(fixField, Byte.valueOf(bKey));
    }

    public final void setText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        setField(PFixField.FIELD_TEXT, value);
    }

    public final void setTextArray(String[] values) {
        // A null array is rejected before setField is reached.
        Intrinsics.checkNotNullParameter(values, "value");
        setField(PFixField.FIELD_TEXT_ARRAY, values);
    }
}
