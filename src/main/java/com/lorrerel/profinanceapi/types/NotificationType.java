/*
 * Notification kinds keyed by integer type codes, with 2 and 4 to 7 unused. Companion.findByType
 * maps a code back to its constant and falls back to NONE.
 */
package com.lorrerel.profinanceapi.types;

public enum NotificationType {
    NONE(0), USUAL(1), CONFIRMATION(3), BROKER_URGENT(8), BROKER_WELCOME(9), BROKER_PERIODIC(10), BROKER_DAILY_WELCOME(11), BROKER_NOTIFICATION(12);

    public static final com.lorrerel.profinanceapi.types.NotificationType.NotificationTypeLookup Companion = new NotificationTypeLookup();
    private final int type;

    private NotificationType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public static final class NotificationTypeLookup {

        private NotificationTypeLookup() {
            super();
        }

        /**
         * Returns the type with the given value, or NONE if none matches.
         */
        @org.jetbrains.annotations.NotNull
        public final com.lorrerel.profinanceapi.types.NotificationType findByType(int type) {
            // The scan stops at the first match. An unknown code such as 2 returns NONE, the same
            // as code 0, so the result cannot tell an unknown code from NONE.
            NotificationType found = null;
            for (NotificationType notificationType : NotificationType.values()) {
                if (notificationType.getType() == type) {
                    found = notificationType;
                    break;
                }
            }
            return found == null ? NotificationType.NONE : found;
        }
    }
}
