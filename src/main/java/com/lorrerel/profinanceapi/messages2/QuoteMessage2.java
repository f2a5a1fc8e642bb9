/*
 * Reads a type-114 quote message for one instrument on one route. The instrument id and route id
 * are read with getFieldValue and null-checked. Prices, limits, times and sizes are read with
 * getUnnecessaryFieldValue, using either null or a fixed default. Getters with boxed return types
 * can return null, while the primitive getters supply -1, NaN or 1 as their defaults.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.codec.PFixField;

import java.util.Date;

public final class QuoteMessage2 extends MessageBase {
    public QuoteMessage2() {
        setMsgType(114);
    }

    public final long getInstrumentId() {
        // After the null check, the value is converted through Number to a long, so any numeric
        // box stored in the field works.
        Object value = getFieldValue(PFixField.FIELD_TRADABLE_INSTRUMENT_ID);
        Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.…D_TRADABLE_INSTRUMENT_ID)");
        return ((Number) value).longValue();
    }

    public final int getRouteId() {
        Object value = getFieldValue(PFixField.FIELD_ROUTE_ID);
        Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_ROUTE_ID)");
        return ((Number) value).intValue();
    }

    public final Date getTime() {
        // java.util.Date treats the long as milliseconds since the epoch, and a null value is
        // passed through as null.
        Long time = getUnnecessaryFieldValue(PFixField.FIELD_TIME, null);
        return time == null ? null : new Date(time);
    }

    public final Double getBid() {
        // The cast requires a Double box, unlike the Number conversions used by the primitive
        // getters.
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_BID, null);
    }

    public final Double getAsk() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_ASK, null);
    }

    public final Double getHighPrice() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_HIGH_PRICE, null);
    }

    public final Double getLowPrice() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_LOW_PRICE, null);
    }

    public final Double getOpenPrice() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_OPEN_PRICE, null);
    }

    public final Long getExpiry() {
        return (Long) getUnnecessaryFieldValue(PFixField.FIELD_EXPIRY, null);
    }

    public final Double getSettlement() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_SETTLEMENT, null);
    }

    public final long getOpenInterest() {
        // -1 is supplied as the default, and the result is converted through Number to a long.
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_OPEN_INTEREST, -1L);
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue…FIELD_OPEN_INTEREST, -1L)");
        return ((Number) value).longValue();
    }

    public final Double getVolumeValue() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_VOLUME, null);
    }

    public final Double getLastPrice() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_LAST_PRICE, null);
    }

    public final Double getClosePrice() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_CLOSE_PRICE, null);
    }

    public final double getLastSize() {
        // NaN is supplied as the default. Since NaN never equals itself, callers must test the
        // result with Double.isNaN rather than ==.
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_LAST_SIZE, Double.valueOf(Double.NaN));
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue…LD_LAST_SIZE, Double.NaN)");
        return ((Number) value).doubleValue();
    }

    public final Double getLowerLimit() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_LOWER_LIMIT, null);
    }

    public final Double getUpperLimit() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_UPPER_LIMIT, null);
    }

    public final byte getBarType() {
        // 1 is supplied as the default byte, and the result is narrowed through Number.
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_BAR_TYPE, (byte) 1);
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue….BAR_TYPE_TRADE.toByte())");
        return ((Number) value).byteValue();
    }

    public final Short getStatusCode() {

        // Any numeric box is narrowed to a short, and null passes through as null. For example, an
        // Integer 300 gives 300, while 70000 would wrap to 4464.
        Number value = getUnnecessaryFieldValue(PFixField.FIELD_STATUS_CODE, null);

        return value == null ? null : value.shortValue();

    }

    /**
     * When there is no last trade time, this returns -1 instead of null.
     */
    public final Long getLastTradeTime() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_LAST_TRADE_TIME, -1L);
    }

    public final Double getSessionOpen() {
        // The generic return of getUnnecessaryFieldValue is used directly, with null as the
        // default.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SESSION_OPEN, null);
    }
}
