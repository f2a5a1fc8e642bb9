/*
 * Wraps a message of type 0x38 that carries an error. Setters fill in the session id and reason
 * text, which are rejected if null. Getters decode the error type, text and code. The type and
 * code getters pass zero as the default to getFieldOrDefault, whereas getText uses getField and
 * throws when the text field is absent.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.types.ReconnectAction;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class ErrorMessage extends MessageBase {
	/**
	 * Kotlin companion holder with no members of its own.
	 */
	public static final Companion Companion = new Companion(null);

	public ErrorMessage() {
		super();
		setMsgType(0x38);
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	public final void setSessionId(String sessionId) {
		Intrinsics.checkNotNullParameter(sessionId, "sessionId");
		setField(PFixField.FIELD_SESSION_NAME, sessionId);
	}

	public final ReconnectAction getErrorType() {
		ReconnectAction.Companion companion = ReconnectAction.Companion;
		Object value = getFieldOrDefault(PFixField.FIELD_ERROR_TYPE, (byte) 0);
		// With an absent field the default byte 0 reaches fromCode, so the result is fromCode's
		// answer for code 0 rather than an exception here.
		return companion.fromCode(((Number) value).byteValue());
	}

	public final void setReason(String reason) {
		Intrinsics.checkNotNullParameter(reason, "reason");
		setField(PFixField.FIELD_TEXT, reason);
	}

	public final String getText() {
		Object value = getField(PFixField.FIELD_TEXT);
		Intrinsics.checkNotNullExpressionValue(value, "getFieldValue(PFixField.FIELD_TEXT)");
		return (String) value;
	}

	public final short getErrorCode() {

		Number value = getFieldOrDefault(PFixField.FIELD_ERROR_CODE, (short) 0);
		Intrinsics.checkNotNullExpressionValue(value, "getUnnecessaryFieldValue\u2026D_ERROR_CODE, ERROR_NONE)");
		return value.shortValue();
	}
}
