/*
 * Reads a quote of record id 7: price, quote id, side, an optional byte and a volume that may
 * arrive in either of two fields. Price, quote id and side are required and throw on a null value,
 * while the optional byte returns null on fallback.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import kotlin.jvm.internal.Intrinsics;

public final class QuoteFields extends Record {

    {
        setId(7);
    }

    public QuoteFields() {
    }

    @Override
    public Record newUnset() {
        return new QuoteFields();
    }

    public final double getPrice() {
        Object fieldValue = getFieldValue(PFixField.FIELD_PRICE);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_PRICE)");
        // Any stored Number is converted, so an integer price 12 reads as 12.0.
        return ((Number) fieldValue).doubleValue();
    }

    public final String getQuoteId() {
        Object fieldValue = getFieldValue(PFixField.FIELD_QUOTE_ID);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_QUOTE_ID)");
        // the field is a number on the wire; the book keys its levels by its text
        return String.valueOf(fieldValue);
    }

    public final Byte getOptionalValue() {
        // Returns null rather than a default byte, so callers must null-check.
        return getUnnecessaryFieldValue(PFixField.FIELD_OPTIONAL_VALUE, null);
    }

    public final double getVolume() {
        double doubleValue;
        // Prefer the fractional volume; otherwise fall back to the integral volume field.
        if (hasField(PFixField.FIELD_VOLUME)) {
            Object unnecessaryFieldValueOrDefault = getUnnecessaryFieldValue(PFixField.FIELD_VOLUME, Double.valueOf(0.0d));
            Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValueOrDefault, "{\n            getUnneces…LD_VOLUME, 0.0)\n        }");
            doubleValue = ((Number) unnecessaryFieldValueOrDefault).doubleValue();
        } else {
            // The long is widened to double, so 1500 reads as 1500.0, and counts above 2^53 can
            // lose precision.
            doubleValue = ((Number) getUnnecessaryFieldValue(PFixField.FIELD_LONG_VOLUME, 0L)).longValue();
        }
        return doubleValue;
    }

    public final byte getSide() {
        Object fieldValue = getFieldValue(PFixField.FIELD_SIDE);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_SIDE)");
        // The stored Number is narrowed to a byte, so values outside -128 to 127 wrap around.
        return ((Number) fieldValue).byteValue();
    }
}
