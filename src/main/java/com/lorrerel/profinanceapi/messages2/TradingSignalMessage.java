/*
 * Reads a type-95 message that carries a trading-signal id.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class TradingSignalMessage extends MessageBase {
    public TradingSignalMessage() {
        setMsgType(95);
    }

    public final long getTradingSignalId() {
        // This is read with getFieldValue and null-checked, so a null value throws. Otherwise any
        // numeric box is converted to a long.
        Object value = getFieldValue(PFixField.FIELD_TRADING_SIGNAL_ID);
        Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_TRADING_SIGNAL_ID)");
        return ((Number) value).longValue();
    }
}
