/*
 * Typed view over a record of id 109 whose four getters read values through
 * getUnnecessaryFieldValue with a null fallback and return them boxed, so each can give null.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class FeeSchedule2 extends Record {
    public FeeSchedule2() {
        setId(109); // FeeSchedule2
    }

    @Override
    public Record newUnset() {
        return new FeeSchedule2();
    }

    public final Byte getFeeType() {
        return getUnnecessaryFieldValue(PFixField.FIELD_FEE_TYPE, null);
    }

    public final Integer getFeeCode() {
        return getUnnecessaryFieldValue(PFixField.FIELD_FEE_CODE, null);
    }

    public final Integer getCount() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_COUNT, null);
    }

    public final Byte getPeriodType() {
        // This is the same boxed Byte read as getFeeType; callers must check for null before
        // unboxing to byte.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_PERIOD_TYPE, null);
    }
}
