/*
 * Turns a JSON error message into an ErrorCode by reading its string field "code" and mapping four
 * known values to constants. For one of them it also copies the "minutes" field into the constant
 * through setValue. Any failure, including an unrecognised code, falls back to ERROR_UNKNOWN and
 * is logged through the position manager.
 */
package com.lorrerel.profinanceapi.utils;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.ErrorCode;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorCodeParser {
    /**
     * The static entry point; callers use ErrorCodeParser.Companion.parseErrorCode.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }


        public final ErrorCode parseErrorCode(String errorCodeMessage) {
            ErrorCode errorCode;
            try {
                JSONObject json = new JSONObject(errorCodeMessage);

                String code = json.getString("code");

                switch (code) {
                    case "481":
                        errorCode = ErrorCode.ERROR_USER_USER_EXPIRED;
                        break;
                    case "195":
                        errorCode = ErrorCode.ERROR_USER_BLOCKED_BRUTE_FORCE;
                        break;
                    case "214":
                        errorCode = ErrorCode.ERROR_USER_BLOCKED_CONTACT_SUPPORT;
                        break;
                    case "215":
                        errorCode = ErrorCode.ERROR_USER_BLOCKED_PLUS_MINUTES_VALUE;
                        errorCode.setValue(json.getString("minutes"));
                        break;
                    default:
                        // Throwing here sends unknown codes through the same catch as malformed
                        // JSON or a missing "code" field.
                        throw new JSONException("Unexpected value: " + code);
                }

            } catch (JSONException e) {
                errorCode = ErrorCode.ERROR_UNKNOWN;
                ApiManager.INSTANCE.getPositionManager().logError(ErrorCodeParser.class.getName(), e);
            }

            return errorCode;
        }
    }
}
