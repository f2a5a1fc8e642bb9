/*
 * Option exercise states stored as byte keys; the companion decodes a byte and falls back to EMPTY
 * for unknown values.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum OptionExerciseStatus {
    EMPTY((byte) -1),
    PENDING_EXERCISE((byte) 0),
    EXERCISED((byte) 1),
    CANCELLED((byte) 2);

    public static final Companion Companion = new Companion(null);

    private final byte key;

    OptionExerciseStatus(byte key) {
        this.key = key;
    }

    public final byte getKey() {
        return this.key;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Never returns null: an unlisted byte such as 3 maps to EMPTY, the same constant as key
         * -1, so callers cannot tell an unknown value from an explicit empty one.
         */
        public final OptionExerciseStatus fromKey(byte key) {
            OptionExerciseStatus[] values = OptionExerciseStatus.values();
            OptionExerciseStatus optionExerciseStatus = null;
            for (OptionExerciseStatus v : values) {
                boolean matches = v.getKey() == key;
                if (matches) {
                    optionExerciseStatus = v;
                    break;
                }
            }
            return optionExerciseStatus == null ? EMPTY : optionExerciseStatus;
        }

    }
}
