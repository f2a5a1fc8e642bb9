/*
 * Reports whether trading is permitted by reading the trade-allowed flag in two ways: one defaults
 * to false, the other keeps null.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.FixField;
import kotlin.jvm.internal.Intrinsics;

public final class TradingStatus extends MessageBase {
    public TradingStatus() {
        setMsgType(439);
    }

    public final boolean isTradingUnlocked() {
        // A missing field counts as locked, because the default is false, so this never returns
        // null.
        Object unnecessaryFieldValue = getFieldOrDefault(FixField.FIELD_TRADE_ALLOWED, Boolean.valueOf(false));
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue\u2026_TRADING_UNLOCKED, false)");
        return (Boolean) unnecessaryFieldValue;
    }

    public final Boolean isTradeAllowed() {
        // Reads the same flag through the PFixField key but keeps null when the field is absent,
        // letting callers tell unset from false.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TRADE_ALLOWED, null);
    }
}
