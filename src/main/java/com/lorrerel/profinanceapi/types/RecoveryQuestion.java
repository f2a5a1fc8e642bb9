package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum RecoveryQuestion {
    APPLICATION_ACTIVATION_SCREEN((byte) 0),
    MOTHER_MAIDEN_NAME((byte) 1);

    public static final Companion Companion = new Companion(null);
    private final byte key;

    RecoveryQuestion(byte key) {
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
         * Returns the first constant whose key equals the byte, so 1 gives MOTHER_MAIDEN_NAME.
         */
        public final RecoveryQuestion fromKey(byte key) {
            RecoveryQuestion[] values = RecoveryQuestion.values();
            int length = values.length;
            int index = 0;
            RecoveryQuestion recoveryQuestion = null;
            while (true) {
                if (index < length) {
                    RecoveryQuestion next = values[index];
                    if (next.getKey() == key) {
                        recoveryQuestion = next;
                    }
                    if (recoveryQuestion != null) {
                        recoveryQuestion = next;
                        break;
                    }
                    index++;
                } else {
                    break;
                }
            }
            // Every other byte, including negatives and values above 1, maps to
            // APPLICATION_ACTIVATION_SCREEN. An unknown key therefore reads the same as key 0.
            return recoveryQuestion == null ? RecoveryQuestion.APPLICATION_ACTIVATION_SCREEN : recoveryQuestion;
        }
    }
}
