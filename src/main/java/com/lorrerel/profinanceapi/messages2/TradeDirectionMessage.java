/*
 * Trade instruction message built through setters. Each setter writes its value into the field
 * map, and sequence and direction are also kept in private fields.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.types.TradeType;

public final class TradeDirectionMessage extends MessageBase {
    private long sequence;
    private TradeType direction;

    public TradeDirectionMessage() {
        setMsgType(121);
    }

    public final void setQuantity(final int quantity) {
        setField(FixField.FIELD_QUANTITY, Integer.valueOf(quantity));
    }

    public final void setSequence(final long sequence) {
        this.sequence = sequence;
        // The field value is taken from the private field just assigned, so both always hold the
        // same sequence.
        setField(FixField.FIELD_SEQUANCE_ID, Long.valueOf(this.sequence));
    }

    public final void setDirection(final TradeType direction) {
        this.direction = direction;
        FixField kp = FixField.FIELD_TRADE_TYPE;
        TradeType tradeType = this.direction;
        // A null direction is sent as 0. Otherwise the enum's ordinal is sent as a byte, so
        // reordering the TradeType constants changes the encoded values.
        setField(kp, Byte.valueOf(tradeType == null ? 0 : (byte) tradeType.ordinal()));
    }

    public final void setPrice(Double price) {
        // Price is boxed, so null can be passed straight through to setField.
        setField(FixField.FIELD_PRICE, price);
    }

    public final void setPositionId(long positionId) {
        setField(FixField.FIELD_POSITION_ID, Long.valueOf(positionId));
    }
}
