/*
 * Builds and reads the user profile message of type 0x2a. Setters write credentials, device,
 * client and session details into fields, and getters read back values such as session id, tokens,
 * flags and node id. Getters that pass an explicit default to getFieldOrDefault avoid getField,
 * while isPasswordExpired uses getField and throws when its field is absent. Several setters share
 * one field: setPassword, setEncryptedPassword and setPlainPassword all write the password field,
 * setLogin and setLoginName the login name, and setBuildDate and setDateOfBuild the build date.
 */
package com.lorrerel.profinanceapi.messages2;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.types.AuthType;
import com.lorrerel.profinanceapi.types.Broker;
import com.lorrerel.profinanceapi.types.Constants;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class UserProfile extends MessageBase {
	public UserProfile() {
		super();
		setMsgType(0x2a);
	}

	public final void setAuthFlags(byte value) {
		setField(PFixField.FIELD_AUTH_FLAGS, value);
	}

	public final void setSessionTimeout(int value) {
		setField(PFixField.FIELD_SESSION_TIMEOUT, value);
	}

	public final void setLastLoginTime(long value) {
		setField(PFixField.FIELD_LAST_LOGIN_TIME, value);
	}

	public final void setExtResource(Broker extResource) {
		Intrinsics.checkNotNullParameter(extResource, "extResource");
		// The broker key is narrowed to a byte, so only its low eight bits are sent; a key of 200
		// would arrive as -56.
		setField(PFixField.FIELD_EXT_RESOURCE, (byte) extResource.getKey());
	}

	public final void setPasswordFlag(Boolean value) {
		setField(PFixField.FIELD_PASSWORD_FLAG, value);
	}

	public final void setVerificationPassword(String verificationPassword) {
		Intrinsics.checkNotNullParameter(verificationPassword, "verificationPassword");
		setField(PFixField.FIELD_VERIFICATION_PASSWORD, verificationPassword);
	}

	public final int getNodeId() {
		// -1 is the default passed for the node id, so it cannot be confused with any non-negative
		// id.
		Object value = getFieldOrDefault(PFixField.FIELD_NODE_ID, -1);
		Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue\u2026xField.FIELD_NODE_ID, -1)");
		return ((Number) value).intValue();
	}

	public final void setAuthType(byte value) {
		setField(PFixField.FIELD_AUTH_TYPE, value);
	}

	public final void setFlags(int value) {
		setField(PFixField.FIELD_FLAGS, value);
	}

	public final void setAllowed(Boolean value) {
		setField(PFixField.FIELD_ALLOWED, value);
	}

	public final void setBuildDate(String dateOfBuild) {
		Intrinsics.checkNotNullParameter(dateOfBuild, "dateOfBuild");
		setField(PFixField.FIELD_DATE_OF_BUILD, dateOfBuild);
	}

	public final String getUserName() {
		// Passes null as the default, so this getter has no not-null check and may return null,
		// unlike the boolean and number getters.
		return getFieldOrDefault(PFixField.FIELD_USER_NAME, null);
	}

	public final void setUserName(String value) {
		setField(PFixField.FIELD_USER_NAME, value);
	}

	public final String getSessionId() {
		// Reads the same session-name field that setSessionName writes.
		return getFieldOrDefault(PFixField.FIELD_SESSION_NAME, null);
	}

	public final void setSessionName(String value) {
		// Null is passed straight to setField here, with no check.
		setField(PFixField.FIELD_SESSION_NAME, value);
	}

	public final void setPassword(String password) {
		// Rejects null, while setEncryptedPassword and setPlainPassword write the same field
		// without that check.
		Intrinsics.checkNotNullParameter(password, "password");
		setField(PFixField.FIELD_PASSWORD, password);
	}

	public final void setHostName(String value) {
		Intrinsics.checkNotNullParameter(value, "value");
		setField(PFixField.FIELD_HOST_NAME, value);
	}

	public final boolean isVerificationPasswordSet() {
		// False is the default passed, and a present value must be an actual Boolean.
		Object value = getFieldOrDefault(PFixField.FIELD_USE_VERIFICATION_PWD, false);
		Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue\u2026_VERIFICATION_PWD, false)");
		return ((Boolean) value).booleanValue();
	}

	public final void setNote(String value) {
		setField(PFixField.FIELD_NOTE, value);
	}

	public final boolean isPasswordExpired() {
		// No default here: an absent expiry flag makes the not-null check throw instead of
		// reporting false.
		Object value = getField(PFixField.FIELD_PWD_EXPIRED);
		Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_PWD_EXPIRED)");
		return ((Boolean) value).booleanValue();
	}

	public final String getFingerPrint() {
		// Reads the server fingerprint field, which is a different field from the one
		// setFingerPrint writes.
		return getFieldOrDefault(PFixField.FIELD_SERVER_FINGER_PRINT, null);
	}

	public final void setFingerPrint(String fingerPrint) {
		Intrinsics.checkNotNullParameter(fingerPrint, "fingerPrint");
		setField(PFixField.FIELD_FINGER_PRINT, fingerPrint);
	}

	public final void setLoginName(String value) {
		setField(PFixField.FIELD_LOGIN_NAME, value);
	}

	public final boolean isUnfixedList() {
		Object value = getFieldOrDefault(PFixField.FIELD_UNFIXED_LIST, false);
		Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue\u2026IELD_UNFIXED_LIST, false)");
		return ((Boolean) value).booleanValue();
	}

	public final AuthType getAuthType() {
		AuthType.Companion companion = AuthType.Companion;
		// An absent auth type falls back to the key of AUTH_TYPE_NONE, narrowed to a byte, which
		// fromKey turns back into an AuthType. setAuthType writes the raw byte to this same field.
		Object value = getFieldOrDefault(PFixField.FIELD_AUTH_TYPE, (byte) AuthType.AUTH_TYPE_NONE.getKey());
		return companion.fromKey(((Number) value).byteValue());
	}

	public final void setDeviceId(String value) {
		setField(PFixField.FIELD_CLIENT_DEVICE_ID, value);
	}

	public final byte getNoPasswordKey() {

		// The default comes from Constants.HOLDER, and any Number found is narrowed to a byte; a
		// stored 300 would give 44.
		Number value = getFieldOrDefault(PFixField.FIELD_PASSWORD_MODE, (byte) Constants.HOLDER.getZero());
		Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue\u2026ITHOUT_PASSWORD.toByte())");
		return value.byteValue();
	}

	public final void setUserGroup(String value) {
		setField(PFixField.FIELD_USER_GROUP, value);
	}

	public final String getLoginName() {
		// Both setLoginName and setLogin write this field.
		return getFieldOrDefault(PFixField.FIELD_LOGIN_NAME, null);
	}

	public final void setAccountGroup(String value) {
		setField(PFixField.FIELD_ACCOUNT_GROUP, value);
	}

	public final String getDeviceId() {
		// Reads the client-device field that setDeviceId writes; setDeviceID writes a separate
		// device field.
		return getFieldOrDefault(PFixField.FIELD_CLIENT_DEVICE_ID, null);
	}

	public final void setDeviceID(String deviceID) {
		Intrinsics.checkNotNullParameter(deviceID, "deviceID");
		setField(PFixField.FIELD_DEVICE_ID, deviceID);
	}

	public final String getUserGroup() {
		return getFieldOrDefault(PFixField.FIELD_USER_GROUP, null);
	}

	public final void setGroupName(String value) {
		// Rejects null before writing, unlike most setters in this class.
		Intrinsics.checkNotNullParameter(value, "value");
		setField(PFixField.FIELD_GROUP_NAME, value);
	}

	public final String getAccountGroup() {
		return getFieldOrDefault(PFixField.FIELD_ACCOUNT_GROUP, null);
	}

	public final void setAccountName(String value) {
		Intrinsics.checkNotNullParameter(value, "value");
		setField(PFixField.FIELD_ACCOUNT_NAME, value);
	}

	public final long getAccessTokenLifeTime() {
		// Token lifetimes pass 0L as the default and accept any numeric type in the field.
		Object value = getFieldOrDefault(PFixField.FIELD_ACCESS_TOKEN_LIFE_TIME, 0L);
		Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue\u2026CESS_TOKEN_LIFE_TIME, 0L)");
		return ((Number) value).longValue();
	}

	public final void setIp(String ip) {
		Intrinsics.checkNotNullParameter(ip, "ip");
		setField(PFixField.FIELD_SOURCE, ip);
	}

	public final String getRefreshToken() {
		// A non-null default is passed so the not-null check passes when the field is absent.
		Object value = getFieldOrDefault(PFixField.FIELD_REFRESH_TOKEN, "");
		Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue\u2026.FIELD_REFRESH_TOKEN, \"\")");
		return (String) value;
	}

	public final long getRefreshTokenLifeTime() {
		Object value = getFieldOrDefault(PFixField.FIELD_REFRESH_TOKEN_LIFE_TIME, 0L);
		Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue\u2026RESH_TOKEN_LIFE_TIME, 0L)");
		return ((Number) value).longValue();
	}

	public final boolean isSendQuotesAndHistory() {
		Object value = getFieldOrDefault(PFixField.FIELD_SEND_QUOTES_AND_HISTORY, false);
		Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue\u2026UOTES_AND_HISTORY, false)");
		return ((Boolean) value).booleanValue();
	}

    public final void setApiKey(String value) {
        this.setField(PFixField.FIELD_API_KEY, value);
    }

    public final Integer getAttempts() {
        // Returns a boxed Integer with a null default, so callers must check for null before
        // unboxing.
        return this.getUnnecessaryFieldValue(PFixField.FIELD_ATTEMPTS, null);
    }

    public final void setAuthToken(String value) {
        this.setField(PFixField.FIELD_AUTH_TOKEN, value);
    }

    public final void setBrandingKey(String value) {
        this.setField(PFixField.FIELD_BRANDING_KEY, value);
    }

    /** Sent as the broker's key. */
    public final void setBroker(Broker value) {
        // A null broker is passed on as null rather than rejected, unlike setExtResource;
        // otherwise the key is narrowed to a byte in the same way.
        this.setField(PFixField.FIELD_BROKER, value == null ? null : (byte) value.getKey());
    }

    public final void setCompression(boolean value) {
        this.setField(PFixField.FIELD_COMPRESSION, value);
    }

    public final void setCurrentSession(String value) {
        this.setField(PFixField.FIELD_CURRENT_SESSION, value);
    }

    public final void setDateOfBuild(String value) {
        // Writes the same field as setBuildDate, but without its null check.
        this.setField(PFixField.FIELD_DATE_OF_BUILD, value);
    }

    public final void setDemoMode(boolean value) {
        this.setField(PFixField.FIELD_DEMO_MODE, value);
    }

    /** The password field carries the encrypted password (see also setPlainPassword). */
    public final void setEncryptedPassword(String value) {
        this.setField(PFixField.FIELD_PASSWORD, value);
    }

    public final void setErrorDetail(String value) {
        this.setField(PFixField.FIELD_ERROR_DETAIL, value);
    }

    /** Sent as the language tag, e.g. en-US. */
    public final void setLocale(Locale value) {
        // A null locale is passed on as null.
        this.setField(PFixField.FIELD_LOCALE, value == null ? null : value.toLanguageTag());
    }

    /** The login travels in the login-name field that getLoginName reads. */
    public final void setLogin(String value) {
        // setLoginName writes the same field.
        this.setField(PFixField.FIELD_LOGIN_NAME, value);
    }

    /** The password field carries the plain password when the server asks for it unencrypted. */
    public final void setPlainPassword(String value) {
        this.setField(PFixField.FIELD_PASSWORD, value);
    }

    public final void setPromoCode(String value) {
        this.setField(PFixField.FIELD_PROMO_CODE, value);
    }

    public final void setRetryCount(int value) {
        this.setField(PFixField.FIELD_RETRY_COUNT, value);
    }

    public final void setRetryFlag(byte value) {
        this.setField(PFixField.FIELD_RETRY_FLAG, value);
    }

    public final void setServerKey(String value) {
        this.setField(PFixField.FIELD_SERVER_KEY, value);
    }

    public final void setSessionKey(String value) {
        this.setField(PFixField.FIELD_SESSION_KEY, value);
    }

    public final String getTimeZoneId() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TIME_ZONE_ID, null);
    }

    public final void setTimestamp(long value) {
        this.setField(PFixField.FIELD_TIMESTAMP, value);
    }

    public final void setToken(String value) {
        this.setField(PFixField.FIELD_TOKEN, value);
    }

    public final void setUniqueFingerprint(String value) {
        this.setField(PFixField.FIELD_UNIQUE_FINGERPRINT, value);
    }
}
