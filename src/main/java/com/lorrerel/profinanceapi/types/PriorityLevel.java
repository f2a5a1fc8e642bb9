package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PriorityLevel {
    /**
     * Smaller ids mean higher priority: HIGH is 1 and LOW is 10.
     */
    NONE(-1),
    HIGH(1),
    MEDIUM(5),
    LOW(10);

    public static final Companion Companion = new Companion(null);

    private final int id;

    PriorityLevel(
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
         * Only 1, 5 and 10 match. Null and values in between, e.g. 3, give NONE.
         */
        public final PriorityLevel fromId(Integer id) {
            return id == null || id != 1 ? id == null || id != 5 ? id == null || id != 10 ? PriorityLevel.NONE :
                    PriorityLevel.LOW : PriorityLevel.MEDIUM : PriorityLevel.HIGH;
        }

    }
}
