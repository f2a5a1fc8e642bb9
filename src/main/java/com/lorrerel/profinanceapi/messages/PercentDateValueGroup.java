/*
 * Read-only view of group 87 with the same required percent and date accessors as
 * PercentDateGroup, told apart only by its id. Each value is null-checked and then converted
 * through Number.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

import kotlin.jvm.internal.Intrinsics;

public final class PercentDateValueGroup extends Record {
    public PercentDateValueGroup() {
        setId(87);
    }

    @Override
    public Record newUnset() {
        return new PercentDateValueGroup();
    }

    public final double getPercent() {
        Object fieldValue = getField(FixField.FIELD_PERCENT);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_PERCENT)");
        return ((Number) fieldValue).doubleValue();
    }

    public final long getDate() {
        Object fieldValue = getField(FixField.FIELD_DATE);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_DATE)");
        // The date is widened or truncated to long by Number.longValue, whatever numeric type is
        // stored.
        return ((Number) fieldValue).longValue();
    }
}
