/*
 * Write-side record for group 6 whose only typed member stores a long timestamp under
 * FIELD_TIMESTAMP; newUnset returns an instance with only its id set.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class TimestampGroup extends Record {
    public TimestampGroup() {
        setId(6);
    }

    @Override
    public Record newUnset() {
        return new TimestampGroup();
    }

    public final void setTimestamp(long timestamp) {
        setField(FixField.FIELD_TIMESTAMP, timestamp);
    }
}
