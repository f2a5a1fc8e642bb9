/*
 * Exposes fixed small integers through one shared Holder instance, reached via the interface field
 * HOLDER.
 */
package com.lorrerel.profinanceapi.types;

public interface Constants {
    Holder HOLDER = Holder.INSTANCE;

    final class Holder {
        private final static int ZERO = 0;
        private final static int ONE = 1;
        private final static int TWO = 2;
        static final Holder INSTANCE = new Holder();

        /**
         * The private constructor leaves INSTANCE as the only Holder.
         */
        private Holder() {
        }

        public final int getZero() {
            return ZERO;
        }

        public final int getTwo() {
            return TWO;
        }
    }
}
