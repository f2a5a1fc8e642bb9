/*
 * Read-only view of a trading session status message. The session id and status id are mandatory
 * integers, and the session name is optional.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import kotlin.jvm.internal.Intrinsics;

public final class TradeSessionStatus extends MessageBase {
    public TradeSessionStatus() {
        setMsgType(124);
    }

    public final int getTradeSessionId() {
        // Throws if the id field is missing; any stored Number is narrowed to int.
        Object fieldValue = getField(FixField.FIELD_TRADE_SESSION_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_TRADE_SESSION_ID)");
        return ((Number) fieldValue).intValue();
    }

    public final int getTradeSessionStatusId() {
        Object fieldValue = getField(FixField.FIELD_TRADE_SESSION_STATUS_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.\u2026_TRADE_SESSION_STATUS_ID)");
        return ((Number) fieldValue).intValue();
    }

    public final String getSessionName() {
        // Returns null when the session name is absent.
        return getFieldOrDefault(FixField.FIELD_TRADE_SESSION_STATUS_NAME, null);
    }
}
