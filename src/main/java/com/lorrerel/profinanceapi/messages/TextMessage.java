/*
 * Record with id 3 holding a text string and an integer code in the record's field storage; only
 * the text can be read back here.
 */
package com.lorrerel.profinanceapi.messages;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class TextMessage extends Record {
    public TextMessage() {
        setId(3);
    }

    @Override
    public Record newUnset() {
        return new TextMessage();
    }

    public final String getText() {
        Object value = getField((FixField) FixField.FIELD_TEXT);
        // An unset text throws here rather than yielding null.
        Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_TEXT)");
        return (String) value;
    }

    public final void setCode(int code) {
        // The int is boxed to Integer before it is stored.
        setField((FixField) FixField.FIELD_CODE, Integer.valueOf(code));
    }

    public final void setText(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        setField((FixField) FixField.FIELD_TEXT, (Object) content);
    }
}
