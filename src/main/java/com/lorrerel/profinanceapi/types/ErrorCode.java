/*
 * Error and disconnect codes, each carrying a mutable, nullable string value. Every constant is
 * built through the defaulting constructor with mask 1, so each starts with a null value. Enum
 * constants are single shared instances, so setValue changes the value for every user of that
 * constant.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ErrorCode {
    /**
     * Each constant passes mask 1, so the first null argument is discarded and replaced by the
     * default null.
     */
    ERROR_CONNECTION_LOST(null, 1, null), ERROR_TERMINAL_TYPE_ERROR(null, 1, null), ERROR_USER_PASSWORD_NOT_VALID(null, 1, null), ERROR_USER_PASSWORD_NOT_VALID_PLUS_ATTEMPT_VALUE(null, 1, null), ERROR_VERIFICATION_PASSWORD_NOT_VALID(null, 1, null), ERROR_SESSION_CLOSED_BY_SERVER(null, 1, null), ERROR_CONNECTION_ABORT(null, 1, null), ERROR_SENDING_LOGON(null, 1, null), ERROR_IN_SERVER_INFO(null, 1, null), ERROR_WRONG_ACTIVATION(null, 1, null), ERROR_NOT_ALLOWED(null, 1, null), ERROR_USER_NOT_FOUND(null, 1, null), ERROR_INVALID_USER_PASSWORD_COMBINATION(null, 1, null), ERROR_USER_BLOCKED_PLUS_MINUTES_VALUE(null, 1, null), ERROR_USER_BLOCKED_CONTACT_SUPPORT(null, 1, null), ERROR_USER_BLOCKED_BRUTE_FORCE(null, 1, null), ERROR_USER_USER_EXPIRED(null, 1, null), ERROR_UNRESOLVED_SERVER(null, 1, null), ERROR_UNSUPPORTED_SERVER_VERSION(null, 1, null), ERROR_IN_PRICE_CONNECTION(null, 1, null), ERROR_BRANDING_KEY_NOT_ALLOWED(null, 1, null), ERROR_ACCESS_TOKEN_INVALIDATE(null, 1, null), ERROR_WRONG_CERTIFICATE(null, 1, null), ERROR_MAX_CONCURRENT_CONNECTIONS(null, 1, null), ERROR_MULTI_CONNECTION_POLICY_RULES(null, 1, null), SAFE_DISCONNECT(null, 1, null), AT_PIN_INCORRECT(null, 1, null), INVALID_PIN_CODE(null, 1, null), ERROR_UNKNOWN(null, 1, null);

    /**
     * Not final: a value set through setValue anywhere is seen by all code using the constant,
     * until it is set again.
     */
    @org.jetbrains.annotations.Nullable
    private java.lang.String value;

    private ErrorCode(java.lang.String value) {
        this.value = value;
    }

    // Bit 0 of mask set means the value falls back to its default, null
    private ErrorCode(java.lang.String value, int mask, DefaultConstructorMarker marker) {
        // Only bit 0 is tested, so a mask of 1 yields null even when a non-null string is passed,
        // and higher bits have no effect.
        this((mask & 1) != 0 ? null : value);
    }

    @org.jetbrains.annotations.Nullable
    public final java.lang.String getValue() {
        return value;
    }

    public final void setValue(@org.jetbrains.annotations.Nullable
    java.lang.String value) {
        this.value = value;
    }
}
