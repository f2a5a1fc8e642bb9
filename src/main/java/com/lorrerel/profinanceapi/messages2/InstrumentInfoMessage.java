/*
 * A read view of a type-113 instrument message. The route id and instrument id come back as
 * primitives, while the limits, fee, rate, precision, bounds, timestamp and bid come back as
 * nullable boxed values, each looked up by its PFixField key.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentInfoMessage extends MessageBase {
    {
        setMsgType(113);
    }

    public final int getRouteId() {
        Object fieldValue = getFieldValue(PFixField.FIELD_ROUTE_ID);
        // The route id is required. A missing field makes the Kotlin null check throw
        // NullPointerException instead of returning a default.
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_ROUTE_ID)");
        return ((Number) fieldValue).intValue();
    }

    public final long getInstrumentId() {
        // A missing instrument id defaults to -1L, so callers get -1 rather than an exception.
        // Reading through Number lets an Integer or a Long stored value both convert.
        Object unnecessaryFieldValue = getUnnecessaryFieldValue(PFixField.FIELD_TRADABLE_INSTRUMENT_ID, -1L);
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue\u2026DABLE_INSTRUMENT_ID, -1L)");
        return ((Number) unnecessaryFieldValue).longValue();
    }

    public final Double getLimitValue1() {
        // Absent optional fields come back as null. The cast expects the decoder to have stored a
        // Double, and any other type throws ClassCastException.
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_LIMIT_VALUE_1, null);
    }

    public final Double getLimitValue2() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_LIMIT_VALUE_2, null);
    }

    public final Double getLimitValue3() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_LIMIT_VALUE_3, null);
    }

    public final Double getFeeValue() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_FEE_VALUE, null);
    }

    public final String getPassword() {
        return (String) getUnnecessaryFieldValue(PFixField.FIELD_INSTRUMENT_PASSWORD, null);
    }

    public final Double getRateValue() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_RATE_VALUE, null);
    }

    public final Integer getPrecision() {
        return (Integer) getUnnecessaryFieldValue(PFixField.FIELD_PRECISION, null);
    }

    public final Double getMinValue() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_MIN_VALUE, null);
    }

    public final Double getMaxValue() {
        return (Double) getUnnecessaryFieldValue(PFixField.FIELD_MAX_VALUE, null);
    }

    public final Long getTimestamp() {
        return (Long) getUnnecessaryFieldValue(PFixField.FIELD_TIMESTAMP, null);
    }

    public final Double getBid() {
        // Returns null when the message has no bid field.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_BID, null);
    }
}
