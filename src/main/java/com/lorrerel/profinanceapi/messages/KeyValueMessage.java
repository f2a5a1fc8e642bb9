/*
 * Record with id 11 carrying one string key and one string value in the record's field storage;
 * the class is open for subclasses that replace the id.
 */
package com.lorrerel.profinanceapi.messages;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

public class KeyValueMessage extends Record {
    public KeyValueMessage() {
        setId(11);
    }

    @Override
    public Record newUnset() {
        // Subclasses override this so their fresh copies keep their own type and id.
        return new KeyValueMessage();
    }

    public final String getKey() {
        Object value = getField((FixField) FixField.FIELD_KEY);
        // Reading an unset key throws here instead of returning null; a non-String stored value
        // fails at the cast below.
        Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_KEY)");
        return (String) value;
    }

    public final void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        setField((FixField) FixField.FIELD_KEY, (Object) key);
    }

    public final String getValue() {
        Object value = getField((FixField) FixField.FIELD_VALUE);
        Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_VALUE)");
        return (String) value;
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        setField((FixField) FixField.FIELD_VALUE, (Object) value);
    }
}
