/*
 * Reads an optional text and an optional short from record id 55, and both getters return null
 * when their fallback is used.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class TextShortFields extends Record {

    {
        setId(55);
    }

    public TextShortFields() {
    }

    @Override
    public Record newUnset() {
        return new TextShortFields();
    }

    public final String getText() {
        return getUnnecessaryFieldValue(PFixField.FIELD_TEXT, null);
    }

    public final Short getShortValue() {
        return getUnnecessaryFieldValue(PFixField.FIELD_SHORT_VALUE, null);
    }
}
