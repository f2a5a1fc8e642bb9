package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum AuthType {

    AUTH_TYPE_NONE(0),
    AUTH_TYPE_SMS_ONE_TIME_PASS(1),
    AUTH_TYPE_EMAIL_ONE_TIME_PASS(2),
    AUTH_TYPE_FIXED_PASS(3),
    AUTH_TYPE_TOKEN(4),
    AUTH_TYPE_SMS_PLUS_EMAIL_ONE_TIME_PASS(5),
    DAILY_SMS_EMAIL(6),
    GOOGLE_AUTHENTICATOR(7);

    public static final Companion Companion = new Companion(null);
    /**
     * Keys currently equal the ordinals, but lookups go through the key, so keys must stay unique
     * when constants are added.
     */
    private final int key;

    AuthType(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the first constant whose key matches, e.g. 7 gives GOOGLE_AUTHENTICATOR.
         */
        public final AuthType fromKey(int key) {
            AuthType[] values = AuthType.values();
            int length = values.length;
            int index = 0;
            AuthType authType = null;
            while (true) {
                if (index < length) {
                    AuthType next = values[index];
                    if (next.getKey() == key) {
                        authType = next;
                    }
                    if (authType != null) {
                        authType = next;
                        break;
                    }
                    index++;
                } else {
                    break;
                }
            }
            // An unknown key such as 9 yields AUTH_TYPE_NONE, which cannot be told apart from a
            // real key of 0.
            return authType == null ? AuthType.AUTH_TYPE_NONE : authType;
        }
    }
}
