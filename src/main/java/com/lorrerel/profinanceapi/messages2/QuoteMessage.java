/*
 * Quote record decoded from the codec's field map. newUnset returns a fresh, empty instance of the
 * same record type. Timestamp and price are mandatory and throw when absent. Most other getters
 * return null for missing fields, and getRouteType falls back to a default byte.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.session.TradingSessionState;
import kotlin.jvm.internal.Intrinsics;

public final class QuoteMessage extends Record {
    public QuoteMessage() {
        setId(23);
    }

    @Override
    public Record newUnset() {
        return new QuoteMessage();
    }

    public final Short getQuantity() {
        // Quantity is read from the minimum-quantity field, not from a separate quantity field.
        return getFieldOrDefault(FixField.FIELD_MIN_QTY, null);
    }

    public final Long getExpiry() {
        return getFieldOrDefault(FixField.FIELD_EXPIRY, null);
    }

    public final long getTimestamp() {
        // Throws if the timestamp is missing; any stored Number is converted to long.
        Object fieldValue = getField(FixField.FIELD_TIMESTAMP);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_TIMESTAMP)");
        return ((Number) fieldValue).longValue();
    }

    public final Double getBid() {
        return getFieldOrDefault(FixField.FIELD_BID, null);
    }

    public final Double getAsk() {
        return getFieldOrDefault(FixField.FIELD_ASK, null);
    }

    public final Double getMid() {
        return getFieldOrDefault(FixField.FIELD_MID_PRICE, null);
    }

    public final Double getLast() {
        return getFieldOrDefault(FixField.FIELD_LAST_PRICE, null);
    }

    public final double getPrice() {
        // Unlike bid, ask, mid and last, the price is mandatory: a missing field throws instead of
        // yielding null.
        Object fieldValue = getField(FixField.FIELD_PRICE);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_PRICE)");
        return ((Number) fieldValue).doubleValue();
    }

    public final Double getVolume() {
        return getFieldOrDefault(FixField.FIELD_VOLUME, null);
    }

    public final byte getRouteType() {
        // When the route code is missing, the default is the NONE session state's key cast to
        // byte. Whatever Number is stored is then narrowed to byte.
        Object unnecessaryFieldValue = getFieldOrDefault(FixField.FIELD_ROUTE_CODE, Byte.valueOf((byte) TradingSessionState.NONE.getKey()));
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue\u2026odType.NONE.key.toByte())");
        return ((Number) unnecessaryFieldValue).byteValue();
    }

    public final Long getQuoteId() {
        return getFieldOrDefault(FixField.FIELD_QUOTE_ID, null);
    }
}
