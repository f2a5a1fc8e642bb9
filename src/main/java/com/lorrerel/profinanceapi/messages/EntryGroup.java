/*
 * Read-only view of group 85, the entry type collected by EntriesGroup. It exposes a required
 * percent and amount as doubles and a side decoded from a byte code into PriceSelection.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.types.PriceSelection;

import kotlin.jvm.internal.Intrinsics;

public final class EntryGroup extends Record {
    public EntryGroup() {
        setId(85);
    }

    @Override
    public Record newUnset() {
        return new EntryGroup();
    }

    public final double getPercent() {
        Object fieldValue = getField(FixField.FIELD_PERCENT);
        // Fails with NullPointerException when the percent field is null; getAmount below follows
        // the same pattern.
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_PERCENT)");
        return ((Number) fieldValue).doubleValue();
    }

    public final double getAmount() {
        Object fieldValue = getField(FixField.FIELD_AMOUNT);
        Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_AMOUNT)");
        return ((Number) fieldValue).doubleValue();
    }

    public final PriceSelection getSide() {
        // The FIELD_TYPE byte is used directly as an index into PriceSelection.values(), so 0
        // gives the first constant. A negative or too-large code throws
        // ArrayIndexOutOfBoundsException, and a null field throws NullPointerException on
        // byteValue.
        return PriceSelection.values()[((Number) getField(FixField.FIELD_TYPE)).byteValue()];
    }
}
