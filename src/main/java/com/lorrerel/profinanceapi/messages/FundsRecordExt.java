/*
 * Performs the same reads as FundsRecord, but under id 119, the key
 * AccountPositionDetails.getFundsEntries passes to getChildren, so the two kinds of funds entry
 * are collected in separate child groups.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class FundsRecordExt extends Record {
    public FundsRecordExt() {
        setId(119); // FundsRecordExt
    }

    @Override
    public Record newUnset() {
        return new FundsRecordExt();
    }

    public final String getName() {
        Object unnecessaryFieldValue = getUnnecessaryFieldValue(PFixField.FIELD_NAME, "");
        return (String) unnecessaryFieldValue;
    }

    public final double getAvailableFundsValue() {
        Object unnecessaryFieldValue = getUnnecessaryFieldValue(PFixField.FIELD_AVAILABLE_FUNDS, 0.0);
        // If the method falls back to its 0.0 argument, the result can't be told apart from a
        // stored zero.
        return ((Number) unnecessaryFieldValue).doubleValue();
    }

    /** The funds value, as getAvailableFundsValue(). */
    public final double getValue() {
        return getAvailableFundsValue();
    }
}
