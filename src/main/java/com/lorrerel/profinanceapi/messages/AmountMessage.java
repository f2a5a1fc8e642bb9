/*
 * Read-only view of a record with id 96 that reads a flags value and an amount from the record's
 * field storage.
 */
package com.lorrerel.profinanceapi.messages;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class AmountMessage extends Record {
    public AmountMessage() {
        setId(96);
    }

    @Override
    public Record newUnset() {
        return new AmountMessage();
    }

    public final int getFlags() {
        // The stored number is narrowed to short before widening to int, so a stored 70000 comes
        // back as 4464; an unset field throws on the unboxing call.
        return ((Number) getField((FixField) FixField.FIELD_FLAGS)).shortValue();
    }

    public final double getAmount() {
        Object value = getField((FixField) FixField.FIELD_AMOUNT);
        Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_AMOUNT)");
        return ((Number) value).doubleValue();
    }
}
