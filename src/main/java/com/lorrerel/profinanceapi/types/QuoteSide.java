/*
 * Quote sides keyed by the bytes -1 to 2. Because NONE comes first with key -1, each ordinal is
 * one more than its key, so BID has ordinal 1 but key 0.
 */
package com.lorrerel.profinanceapi.types;

public enum QuoteSide {
    NONE((byte) -1), BID((byte) 0), ASK((byte) 1), ASK_BID((byte) 2);

    public static final com.lorrerel.profinanceapi.types.QuoteSide.QuoteSideLookup Companion = new QuoteSideLookup();
    private final byte key;

    private QuoteSide(byte key) {
        this.key = key;
    }

    public final byte getKey() {
        return key;
    }

    public static final class QuoteSideLookup {

        private QuoteSideLookup() {
            super();
        }

        /**
         * Get {@link QuoteSide} by given byte `key`.
         *
         * @return {@link QuoteSide} by key, or null if no key matches
         */
        @org.jetbrains.annotations.Nullable
        public final com.lorrerel.profinanceapi.types.QuoteSide findByKey(@org.jetbrains.annotations.Nullable
        java.lang.Byte key) {
            // A null key yields null rather than NONE, key -1 yields NONE, and an unlisted key
            // such as 3 yields null.
            for (QuoteSide side : QuoteSide.values()) {
                if (key != null && side.getKey() == key.byteValue()) {
                    return side;
                }
            }
            return null;
        }
    }
}
