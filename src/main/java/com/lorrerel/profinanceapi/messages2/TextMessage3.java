/*
 * Keeps no fields of its own; count, text and type are read from the inherited field store by
 * PFixField key.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class TextMessage3 extends MessageBase {
    public final Integer getCount() {
        return getFieldOrDefault(PFixField.FIELD_COUNT, null);
    }

    public final String getText() {
        Object text = getFieldValue(PFixField.FIELD_TEXT);
        return (String) text;
    }

    public final byte getType() {
        Object type = getFieldValue(PFixField.FIELD_TYPE);
        // Any Number stored under FIELD_TYPE is narrowed with byteValue, so a stored 300 reads
        // back as 44.
        return ((Number) type).byteValue();
    }

    public TextMessage3() {
        setMsgType(443);
    }
}
