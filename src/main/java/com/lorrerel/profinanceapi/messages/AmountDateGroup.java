/*
 * Typed view of record group 86 that reads a required amount as a double and a required date as a
 * long. Each value is taken from the record's field storage, checked for null, then converted
 * through Number.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

import kotlin.jvm.internal.Intrinsics;

public final class AmountDateGroup extends Record {
    public AmountDateGroup() {
        setId(86);
    }

    @Override
    public Record newUnset() {
        return new AmountDateGroup();
    }

    public final double getAmount() {
        Object fieldValue = getField(FixField.FIELD_AMOUNT);
        // Kotlin's checkNotNullExpressionValue throws NullPointerException if the stored value is
        // null, so a record without an amount fails here rather than at the cast.
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_AMOUNT)");
        return ((Number) fieldValue).doubleValue();
    }

    public final long getDate() {
        Object fieldValue = getField(FixField.FIELD_DATE);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_DATE)");
        return ((Number) fieldValue).longValue();
    }
}
