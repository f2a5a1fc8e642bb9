/*
 * Two price sources keyed by the bytes 0 and 1, with a shared Companion lookup from byte back to
 * constant.
 */
package com.lorrerel.profinanceapi.types;

public enum PriceSource {
    DEFAULT((byte) 0), LATEST_BID_ASK((byte) 1);

    public static final com.lorrerel.profinanceapi.types.PriceSource.PriceSourceLookup Companion = new PriceSourceLookup();
    private final byte key;

    private PriceSource(byte key) {
        this.key = key;
    }

    public final byte getKey() {
        return key;
    }

    public static final class PriceSourceLookup {

        private PriceSourceLookup() {
            super();
        }

        /**
         * Get {@link PriceSource} by given key.
         *
         * @return {@link PriceSource} by key, or null if no key matches.
         */
        @org.jetbrains.annotations.Nullable
        public final com.lorrerel.profinanceapi.types.PriceSource findByKey(byte key) {
            // This is a linear scan over both constants. Any byte other than 0 or 1 yields null;
            // the primitive parameter means there is no null-key case.
            for (PriceSource source : PriceSource.values()) {
                if (source.getKey() == key) {
                    return source;
                }
            }
            return null;
        }
    }
}
