/*
 * Maps password-check result codes between numeric keys and constants. Keys run from -1 to 13 with
 * 8 unused. The Companion's fromKey scans values() for an exact match and substitutes NONE
 * otherwise.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PasswordStatus {
    NONE(-1),
    STATUS_OK(0),
    STATUS_NEED_VERIFICATION_PWD(1),
    STATUS_WRONG_VERIFICATION_PWD(2),
    STATUS_WRONG_LENGTH_PWD_NONE(3),
    STATUS_WRONG_LENGTH_PWD_LOW(4),
    STATUS_WRONG_LENGTH_PWD_HIGH(5),
    STATUS_LOCKED_AFTER_BRUT_FORCE(6),
    STATUS_WRONG_OLD_OR_NEW_PASSWORD(7),
    STATUS_PWD_MUST_BE_DIFFERENT(9),
    STATUS_ERROR_EMAIL(10),
    STATUS_WRONG_LOGIN(11),
    STATUS_MAX_PASSWORD_SIZE(12),
    STATUS_BLACK_LIST(13);
    
    public static final Companion Companion = new Companion(null);
    private final int key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to NONE when no status has the given key.
        public final PasswordStatus fromKey(Integer key) {
            // Keys are distinct, so at most one constant can match and scan order does not change
            // the result. fromKey(9) gives STATUS_PWD_MUST_BE_DIFFERENT. fromKey(8), which no
            // constant carries, fromKey(-1) and fromKey(null) all return NONE.
            Object found;
            PasswordStatus[] values = PasswordStatus.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    found = null;
                    break;
                }
                found = values[i];
                PasswordStatus passwordStatus = (PasswordStatus) found;
                boolean matches = true;
                // The null check runs before key.intValue(), so a null argument never unboxes and
                // cannot throw NullPointerException here.
                if (key == null || passwordStatus.getKey() != key.intValue()) {
                    matches = false;
                }
                if (matches) {
                    break;
                }
                i++;
            }
            PasswordStatus result = (PasswordStatus) found;
            return result != null ? result : PasswordStatus.NONE;
        }
    }

    private PasswordStatus(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }
}
