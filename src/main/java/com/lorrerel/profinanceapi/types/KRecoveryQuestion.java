package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum KRecoveryQuestion {
    APPLICATION_ACTIVATION_SCREEN((byte) 0),
    MOTHER_MAIDEN_NAME((byte) 1);

    public static final Companion Companion = new Companion(null);
    private final byte key;

    KRecoveryQuestion(byte key) {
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
        public final KRecoveryQuestion fromKey(byte key) {
            KRecoveryQuestion[] values = KRecoveryQuestion.values();
            int length = values.length;
            int i2 = 0;
            KRecoveryQuestion recoveryQuestion = null;
            while (true) {
                if (i2 < length) {
                    KRecoveryQuestion next = values[i2];
                    if (next.getKey() == key) {
                        recoveryQuestion = next;
                    }
                    if (recoveryQuestion != null) {
                        recoveryQuestion = next;
                        break;
                    }
                    i2++;
                } else {
                    break;
                }
            }
            // Every other byte, including negatives and values above 1, maps to
            // APPLICATION_ACTIVATION_SCREEN. An unknown key therefore reads the same as key 0.
            return recoveryQuestion == null ? KRecoveryQuestion.APPLICATION_ACTIVATION_SCREEN : recoveryQuestion;
        }
    }
}
