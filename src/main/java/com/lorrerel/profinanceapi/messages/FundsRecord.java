/*
 * Typed view over a record of id 118, the key AccountPositionDetails.getFundsItems passes to
 * getChildren, exposing a name and a funds amount that both pass a non-null fallback instead of
 * null.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class FundsRecord extends Record {
    public FundsRecord() {
        setId(118); // FundsRecord
    }

    @Override
    public Record newUnset() {
        return new FundsRecord();
    }

    public final String getName() {
        Object unnecessaryFieldValue = getUnnecessaryFieldValue(PFixField.FIELD_NAME, "");
        return (String) unnecessaryFieldValue;
    }

    public final double getAvailableFundsValue() {
        Object unnecessaryFieldValue = getUnnecessaryFieldValue(PFixField.FIELD_AVAILABLE_FUNDS, 0.0);
        // doubleValue accepts any Number, e.g. a stored Integer 250 gives 250.0.
        return ((Number) unnecessaryFieldValue).doubleValue();
    }

    /** The funds value, as getAvailableFundsValue(). */
    public final double getValue() {
        return getAvailableFundsValue();
    }
}
