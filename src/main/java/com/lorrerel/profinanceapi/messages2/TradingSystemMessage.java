package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;

/**
 * Provides details about the trading system.
 */
public final class TradingSystemMessage extends MessageBase {
    public TradingSystemMessage() {
        // Message type code for trading system details.
        setMsgType(100);
    }

    /**
     * Returns the identifier of the trading system.
     */
    public final long getTradingSystemId() {
        Object value = getField(FixField.FIELD_TRADING_SYSTEM_ID);
        // Throws NullPointerException if the field is null, and ClassCastException if it does not
        // hold a Number.
        return ((Number) value).longValue();
    }
}
