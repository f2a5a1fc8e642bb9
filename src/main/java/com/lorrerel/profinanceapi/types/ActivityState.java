package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Enum that defines activity state.
 * <p>
 * Contains [STOP], [REMOVE], [ACTIVE] states.
 *
 * @property id is [stop], [remove], [active] ids.
 */
public enum ActivityState {
    /**
     * NONE uses -1, which lies outside the 0..2 range of the real states.
     */
    NONE(-1),
    STOP(0),
    REMOVE(1),
    ACTIVE(2);

    public static final Companion Companion = new Companion(null);

    private final int id;

    ActivityState(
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
         * Null and any unmatched id map to NONE, and fromId(-1) also gives NONE.
         */
        public final ActivityState fromId(Integer id) {
            return id == null || id != 0 ? (id == null || id != 1) ? (id == null || id != 2) ? ActivityState.NONE : ActivityState.ACTIVE :
                    ActivityState.REMOVE : ActivityState.STOP;
        }
    }

}
