/*
 * Lists event kinds as constants and offers a name lookup through the Companion singleton. Unlike
 * valueOf, that lookup returns null instead of throwing when a name is unknown.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum EventType {
    INTRO,
    ALERT,
    ALERT_LOW,
    ALERT_MEDIUM,
    ALERT_HIGH,
    ADD_POSITION,
    ADD_ORDER,
    CLOSE_POSITION,
    REMOVE_POSITION,
    REMOVE_ORDER,
    CHANGE_POSITION,
    CHANGE_ORDER,
    CONFIRMATION_ALERT,
    BUSINESS_REJECT,
    TRADE_UNLOCK,
    TRADE_LOCK,
    CONNECTION_FINISHED,
    CONNECTION_LOST,
    NEGATIVE_POPUP,
    NEWS,
    NOTIFICATION,
    ORDER,
    SESSION_UPDATE,
    LOGOUT;

    public static final EventType.Companion Companion = new EventType.Companion(null);

    public static final class Companion {
        private Companion() {
        }

        // Returns the constant with the given name, or null if there is none.
        public final EventType fromName(String name) {
            Intrinsics.checkNotNullParameter(name, "name");

            // values() returns a fresh copy of the constants on every call, and the scan stops at
            // the first match. Matching is case-sensitive, so fromName("NEWS") gives NEWS while
            // "news" gives null.
            for (EventType value : EventType.values()) {
                if (Intrinsics.areEqual(value.name(), name)) return value;
            }
            return null;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
