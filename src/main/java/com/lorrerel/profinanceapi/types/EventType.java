package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Enum that defines event type
 * @property id is [nothing], [create], [edit], [deleted], [executed] and [expired] and [restarted] ids
 */
public enum EventType {
    NOTHING(0),
    DELETED(1),
    EXECUTED(2),
    EXPIRED(3),
    CREATED(4),
    MODIFIED(5),
    RESTARTED(6);

    public static final Companion Companion = new Companion(null);

    private final int id;

    EventType(
            final int id
    ) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * This takes a primitive int, so null cannot reach it. Id 0 and every unknown id, such as
         * 7 or -1, give NOTHING and cannot be told apart. fromId(4) gives CREATED.
         */
        public final EventType fromId(int id) {
            return id != 1 ? id != 2 ? id != 3 ? id != 4 ? id != 5 ? id != 6 ? EventType.NOTHING :
                    EventType.RESTARTED : EventType.MODIFIED : EventType.CREATED : EventType.EXPIRED :
                    EventType.EXECUTED : EventType.DELETED;
        }

    }
}
