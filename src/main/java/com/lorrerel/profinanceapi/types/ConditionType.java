package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Enum that defines type of condition
 *
 * @property id is [more], [less], [more_equal], [less_equal] ids
 */
public enum ConditionType {
    /**
     * NONE uses -1, which lies outside the 0..3 range of the real comparisons.
     */
    NONE(-1),
    MORE(0),
    LESS(1),
    MORE_EQUAL(2),
    LESS_EQUAL(3);

    public static final Companion Companion = new Companion(null);

    private final int id;

    ConditionType(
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
         * Null or any id outside 0..3 yields NONE rather than null, e.g. fromId(4). fromId(2)
         * gives MORE_EQUAL.
         */
        public final ConditionType fromId(Integer id) {
            return id == null || id != 0 ? (id == null || id != 1) ? (id == null || id != 2) ? (id == null || id != 3) ?
                    ConditionType.NONE : ConditionType.LESS_EQUAL : ConditionType.MORE_EQUAL : ConditionType.LESS :
                    ConditionType.MORE;
        }
    }

}
