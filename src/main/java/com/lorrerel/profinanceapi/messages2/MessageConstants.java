/*
 * Exposes a singleton Holder and a singleton Values object whose getters return fixed numbers.
 */
package com.lorrerel.profinanceapi.messages2;

public interface MessageConstants {
    /**
     * Reading HOLDER runs Holder's static initializer, which creates the single instance through
     * the private constructor.
     */
    Holder HOLDER = Holder.holder;

    final public static class Holder {
        static final Holder holder;

        static {
            holder = new Holder();
        }

        private Holder() {
        }
    }

    public final static class Values {
        public static final Values instance;
        private static int firstValue = 0;
        private static int secondValue = 0;
        private static int unknownValue = 0;

        static {
            // instance is created before the three static fields are overwritten. Once class
            // initialization finishes, the fields hold -1, 1 and 2, and the getters return 1 and
            // 2.
            instance = new Values();
            unknownValue = -1;
            firstValue = 1;
            secondValue = 2;
        }

        private Values() {
        }

        final public int getFirstValue() {
            return firstValue;
        }

        final public int getSecondValue() {
            return secondValue;
        }
    }
}
