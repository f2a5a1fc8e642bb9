/*
 * Message type 462 carrying password rules. The status and length limits are read from FixField
 * keys, with length defaults of 8 and 128. A parallel set of getters reads PFixField keys and
 * returns null when absent. The nested Companion has no members beyond its constructors.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.types.PasswordStatus;
import com.lorrerel.profinanceapi.codec.FixField;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PasswordLengthMessage extends MessageBase {
    public static final Companion Companion = new Companion(null);

    public PasswordLengthMessage() {
        setMsgType(462);
    }

    public final PasswordStatus getPasswordStatus() {
        // The stored number is narrowed to a byte and widened back to int before lookup, so a
        // stored 255 is looked up as -1. A null field throws NullPointerException.
        return PasswordStatus.Companion.fromKey((int) ((Number) getField(FixField.FIELD_PASSWORD_STATUS)).byteValue());
    }

    public final int getMinPasswordLength() {
        // Falls back to 8 only when the field is absent, and any Number type is accepted.
        Object value = getFieldOrDefault(FixField.FIELD_MIN_PASSWORD_LENGTH, 8);
        return ((Number) value).intValue();
    }

    public final int getMaxPasswordLength() {
        // Falls back to 128 when the field is absent.
        Object value = getFieldOrDefault(FixField.FIELD_MAX_PASSWORD_LENGTH, 128);
        return ((Number) value).intValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * These length getters return null when absent rather than the 8 and 128 defaults used above.
     */
    public final Integer getMaxLength() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_MAX_LENGTH, null);
    }

    public final Integer getMinLength() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_MIN_LENGTH, null);
    }

    public final PasswordStatus getStatus() {
        // The key is passed to fromKey as an Integer, and it may be null when the field is absent.
        Integer key = this.getUnnecessaryFieldValue(PFixField.FIELD_STATUS, null);
        return PasswordStatus.Companion.fromKey(key);
    }
}
