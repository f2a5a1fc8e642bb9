package com.lorrerel.profinanceapi.messages2;

import java.util.Collection;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.FixField;

/**
 * Lists FIX field values marked as unnecessary.
 */
public final class UnnecessaryFieldsMessage extends MessageBase {
    /**
     * Message type code for the unnecessary-fields list.
     */
    public UnnecessaryFieldsMessage() {
        setMsgType(509);
    }

    /**
     * Returns the long integer values that encode unnecessary FIX fields, or an empty array.
     */
    public final long[] getUnnecessaryFields() {
        // When the field is absent, a new empty array is returned. Any value other than long[]
        // makes the cast throw ClassCastException.
        Object value = getFieldOrDefault(FixField.FIELD_UNNECESSARY_FIELDS, new long[0]);
        return (long[]) value;
    }
}
