/*
 * Read-only view of group 90, the item type RouteListGroup collects. It exposes a required percent
 * and a side decoded from a byte index into PriceSelection.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.types.PriceSelection;

import kotlin.jvm.internal.Intrinsics;

public final class PercentSideGroup extends Record {
    public PercentSideGroup() {
        setId(90);
    }

    @Override
    public Record newUnset() {
        return new PercentSideGroup();
    }

    public final double getPercent() {
        Object fieldValue = getField(FixField.FIELD_PERCENT);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_PERCENT)");
        return ((Number) fieldValue).doubleValue();
    }

    public final PriceSelection getSide() {
        // The byte is used as an ordinal into PriceSelection.values(). An out-of-range value
        // throws ArrayIndexOutOfBoundsException, and a null field throws NullPointerException.
        return PriceSelection.values()[((Number) getField(FixField.FIELD_TYPE)).byteValue()];
    }
}
