/*
 * Keeps its trading signal id in the inherited field store under FIELD_TRADING_SIGNAL_ID rather
 * than in a field.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class TradingSignal extends MessageBase {

    public final void setTradingSignalId(long id) {
        setField(PFixField.FIELD_TRADING_SIGNAL_ID, id);
    }

    public final long getTradingSignalId() {
        Object tradingSignalId = getFieldValue(PFixField.FIELD_TRADING_SIGNAL_ID);
        // Casting through Number accepts any numeric type stored there and widens it to long.
        return ((Number) tradingSignalId).longValue();
    }

    public TradingSignal() {
        setMsgType(101);
    }
}
