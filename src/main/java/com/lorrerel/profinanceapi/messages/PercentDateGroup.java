/*
 * Read-only view of group 84 exposing a required percent as a double and a required date as a
 * long. Its accessors match PercentDateValueGroup except for the group id.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

import kotlin.jvm.internal.Intrinsics;

public final class PercentDateGroup extends Record {
    public PercentDateGroup() {
        setId(84);
    }

    @Override
    public Record newUnset() {
        return new PercentDateGroup();
    }

    public final double getPercent() {
        Object fieldValue = getField(FixField.FIELD_PERCENT);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_PERCENT)");
        // A null percent throws NullPointerException before the cast; getDate below fails the same
        // way for a null date.
        return ((Number) fieldValue).doubleValue();
    }

    public final long getDate() {
        Object fieldValue = getField(FixField.FIELD_DATE);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_DATE)");
        return ((Number) fieldValue).longValue();
    }
}
