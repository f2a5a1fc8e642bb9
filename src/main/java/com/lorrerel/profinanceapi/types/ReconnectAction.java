/*
 * Two outcomes, log out or reconnect, decoded from an integer code by the companion.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ReconnectAction {
    LOGOUT,
    RECONNECT;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Only code 1 yields RECONNECT; 0 and every other code, e.g. -1 or 2, yield LOGOUT.
         */
        public final ReconnectAction fromCode(int code) {
            switch (code) {
                case 0:
                    return LOGOUT;
                case 1:
                    return RECONNECT;
                default:
                    return LOGOUT;
            }
        }
    }
}
