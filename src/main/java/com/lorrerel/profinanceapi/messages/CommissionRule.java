/*
 * Typed view of the record with id 36, the same id FeeSchedule passes to getChildren when
 * collecting its rules. It exposes an operation type, a from/to amount band, and a commission
 * value with minimum and maximum bounds. Each getter reads the stored Number and narrows it on
 * every call, with no caching.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

/**
 * A single commission rule nested in a fee schedule.
 */
public final class CommissionRule extends Record {

    public CommissionRule() {
        this.setId(36);
    }

    @Override
    public Record newUnset() {
        return new CommissionRule();
    }

    public final byte getOperationType() {
        // byteValue narrows whatever Number is stored, so a value above 127 wraps to a negative
        // byte.
        return this.<Number>getField(PFixField.FIELD_OPERATION_TYPE).byteValue();
    }

    public final int getFromAmount() {
        return this.<Number>getField(PFixField.FIELD_FROM_AMOUNT).intValue();
    }

    public final int getToAmount() {
        return this.<Number>getField(PFixField.FIELD_TO_AMOUNT).intValue();
    }

    public final double getCommissionValue() {
        // The value and both bounds are read as doubles whatever numeric type was decoded, so
        // integer-encoded amounts still come back as doubles.
        return this.<Number>getField(PFixField.FIELD_COMMISSION_VALUE).doubleValue();
    }

    public final double getCommissionMinValue() {
        return this.<Number>getField(PFixField.FIELD_COMMISSION_MIN_VALUE).doubleValue();
    }

    public final double getCommissionMaxValue() {
        return this.<Number>getField(PFixField.FIELD_COMMISSION_MAX_VALUE).doubleValue();
    }

}
