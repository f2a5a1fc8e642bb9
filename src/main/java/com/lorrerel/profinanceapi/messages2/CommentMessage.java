/*
 * Reads a comment message of type 49, which carries a comment text, an error code and an optional
 * flag, each taken from its own field of the base message.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.codec.PFixField;

public final class CommentMessage extends MessageBase {
    public CommentMessage() {
        setMsgType(49);
    }

    public final String getComment() {
        Object value = getFieldValue(PFixField.FIELD_COMMENT);
        Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_COMMENT)");
        return (String) value;
    }

    /**
     * -1 is supplied as the default, and the boxed result is then narrowed through Number to a
     * short.
     */
    public final short getErrorCode() {
        Object value = getUnnecessaryFieldValue(PFixField.FIELD_ERROR_CODE, Short.valueOf((short) -1));
        Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue…ROR_CODE, (-1).toShort())");
        return ((Number) value).shortValue();
    }

    /**
     * null is passed as the default, so the flag can come back null and callers must check it
     * before unboxing.
     */
    public final Integer getShortTermAsmFlag() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_SHORT_TERM_ASM_FLAG, null);
    }
}
