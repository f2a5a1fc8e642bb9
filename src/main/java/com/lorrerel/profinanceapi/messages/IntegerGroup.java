/*
 * Write-side record: setValue stores an int under FIELD_INT_VALUE, no getter exists, and newUnset
 * returns an instance with only its id set.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

/**
 * Group id 53 holding a single int under FIELD_INT_VALUE.
 */
public final class IntegerGroup extends Record {
    public IntegerGroup() {
        setId(53);
    }

    @Override
    public Record newUnset() {
        return new IntegerGroup();
    }

    public final void setValue(int value) {
        setField(FixField.FIELD_INT_VALUE, value);
    }
}
