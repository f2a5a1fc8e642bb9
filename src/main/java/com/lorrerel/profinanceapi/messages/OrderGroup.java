/*
 * Read-only view of group 16, an order record. Account id is required, and the other values are
 * read with fixed defaults or as nullable.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

import kotlin.jvm.internal.Intrinsics;

public final class OrderGroup extends Record {
    public OrderGroup() {
        setId(16);
    }

    @Override
    public Record newUnset() {
        return new OrderGroup();
    }

    public final int getAccountId() {
        Object fieldValue = getField(FixField.FIELD_ACCOUNT_ID);
        // A null account id throws NullPointerException here; the value is narrowed to int through
        // Number.intValue.
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_ACCOUNT_ID)");
        return ((Number) fieldValue).intValue();
    }

    public final String getName() {
        // Passes "" as the default; the null check after it throws only if a null value still
        // comes back.
        Object unnecessaryFieldValue = getFieldOrDefault(FixField.FIELD_NAME, "");
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue(PFixField.FIELD_NAME, \"\")");
        return (String) unnecessaryFieldValue;
    }

    public final double getOpenPrice() {
        // The default here is 1.0, not 0.0, so an order read without an open price reports 1.0.
        Object unnecessaryFieldValue = getFieldOrDefault(FixField.FIELD_OPEN_PRICE, Double.valueOf(1.0d));
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue…ld.FIELD_OPEN_PRICE, 1.0)");
        return ((Number) unnecessaryFieldValue).doubleValue();
    }

    public final double getAmount() {
        // Defaults to 0.0, as does the filled amount below, so a record lacking both reads as
        // nothing ordered and nothing filled.
        Object unnecessaryFieldValue = getFieldOrDefault(FixField.FIELD_AMOUNT, Double.valueOf(0.0d));
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue…xField.FIELD_AMOUNT, 0.0)");
        return ((Number) unnecessaryFieldValue).doubleValue();
    }

    public final double getFilledAmount() {
        Object unnecessaryFieldValue = getFieldOrDefault(FixField.FIELD_FILLED_AMOUNT, Double.valueOf(0.0d));
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue…FIELD_FILLED_AMOUNT, 0.0)");
        return ((Number) unnecessaryFieldValue).doubleValue();
    }

    public final Double getExtraPrice() {
        // Null is passed as the default and returned boxed, so a missing extra price shows up as
        // null rather than 0.0.
        return getFieldOrDefault(FixField.FIELD_EXTRA_PRICE, (Double) null);
    }
}
