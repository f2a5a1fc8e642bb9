/*
 * Message type 64 used in both directions. Setters fill version information, access token,
 * language, build number and three password fields. Getters read the password status and length
 * limits from the reply. The limits default to 8 and 128 when absent. getPasswordStatus requires
 * its FixField value, while getStatus reads a PFixField key that may be absent.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.types.PasswordStatus;
import com.lorrerel.profinanceapi.cluster.Version;
import com.lorrerel.profinanceapi.codec.FixField;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PasswordPolicyMessage extends MessageBase {
    public static final Companion Companion = new Companion(null);

    public PasswordPolicyMessage() {
        setMsgType(64);
    }

    public final void setVersionCode(int value) {
        setField(FixField.FIELD_VERSION_CODE, Integer.valueOf(value));
    }

    public final void setVersion(Version version) {
        setField(FixField.FIELD_VERSION, version.toString());
    }

    public final void setAccessToken(String accessToken) {
        // The token is stored as given, and a null string is passed on to setField unchanged.
        setField(FixField.FIELD_ACCESS_TOKEN, accessToken);
    }

    public final PasswordStatus getPasswordStatus() {
        // The value is narrowed to a byte before the int lookup, so 255 becomes -1. A null field
        // throws NullPointerException.
        return PasswordStatus.Companion.fromKey((int) ((Number) getField(FixField.FIELD_PASSWORD_STATUS)).byteValue());
    }

    public final void setBuildNumber(int value) {
        setField(FixField.FIELD_BUILD_NUMBER, Integer.valueOf(value));
    }

    public final void setPassword(String password) {
        // Current, new and verification passwords use three separate keys. This class stores them
        // as given without comparing them.
        setField(FixField.FIELD_PASSWORD, password);
    }

    public final int getMinPasswordLength() {
        // Defaults to 8 only when the field is absent.
        Object value = getFieldOrDefault(FixField.FIELD_MIN_PASSWORD_LENGTH, 8);
        return ((Number) value).intValue();
    }

    public final void setLanguage(int value) {
        setField(FixField.FIELD_LANGUAGE, Integer.valueOf(value));
    }

    public final void setNewPassword(String password) {
        setField(FixField.FIELD_NEW_PASSWORD, password);
    }

    public final int getMaxPasswordLength() {
        // Defaults to 128 only when the field is absent.
        Object value = getFieldOrDefault(FixField.FIELD_MAX_PASSWORD_LENGTH, 128);
        return ((Number) value).intValue();
    }

    public final void setVerificationPassword(String verificationPassword) {
        setField(FixField.FIELD_VERIFICATION_PASSWORD, verificationPassword);
    }

    /**
     * Companion holds no state or methods and exists only as the static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final PasswordStatus getStatus() {
        // The key may be null when the PFixField entry is absent, and it is passed to fromKey as
        // is.
        Integer key = this.getUnnecessaryFieldValue(PFixField.FIELD_STATUS, null);
        return PasswordStatus.Companion.fromKey(key);
    }
}
