/*
 * Lists chart timeframes from MIN1 to M1, each with a string key equal to its name, a period
 * length and a string resource id for its label. The companion maps an index or key back to a
 * constant, with MIN1 as the index fallback and null for an unknown key.
 */
package com.lorrerel.utils.panel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;

public enum Timeframe {
    MIN1("MIN1"),
    MIN5("MIN5"),
    MIN15("MIN15"),
    MIN30("MIN30"),
    H1("H1"),
    H4("H4"),
    D1("D1"),
    W1("W1"),
    M1("M1");
    
    public static final Companion Companion = new Companion(null);
    private final String key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /** The same as fromIndex. */
        public final Timeframe fromOrdinal(int index) {
            return fromIndex(index);
        }

        /**
         * Any index outside the declared range, such as -1 or 9, gives MIN1 rather than an
         * exception.
         */
        public final Timeframe fromIndex(int index) {
            if (index >= 0 && index < Timeframe.values().length) {
                return Timeframe.values()[index];
            }
            return Timeframe.MIN1;
        }

        /**
         * Exact string match in declaration order; unlike AppType.fromKey it returns null for an
         * unknown key, so callers must handle null.
         */
        public final Timeframe fromKey(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            Timeframe[] timeframes = Timeframe.values();
            int length = timeframes.length;
            for (int i = 0; i < length; i++) {
                Timeframe timeframe = timeframes[i];
                if (Intrinsics.areEqual((Object) timeframe.getKey(), (Object) key)) {
                    return timeframe;
                }
            }
            return null;
        }
    }

    private Timeframe(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    /**
     * Returns the length in minutes, as MIN5 = 5 and H1 = 60 show: H4 = 4 × 60 = 240, D1 = 24 × 60
     * = 1440, W1 = 7 × 1440 = 10080, and M1 = 30 × 1440 = 43200, a fixed 30-day month.
     */
    public final int getPeriod() {
        switch (this) {
            case MIN1:
                return 1;
            case MIN5:
                return 5;
            case MIN15:
                return 15;
            case MIN30:
                return 30;
            case H1:
                return 60;
            case H4:
                return 240;
            case D1:
                return 1440;
            case W1:
                return 10080;
            case M1:
                return 43200;
            default:
                // Not reached for the declared constants; a constant added without a case here
                // throws.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Each constant maps to its own label resource; M1 uses the resource ending in capital M while
     * MIN1 uses the one ending in lowercase m.
     */
    public final int getStringResId() {
        int resId;
        switch (this) {
            case MIN1:
                resId = R.string.proChart_timeframe_1m;
                break;
            case MIN5:
                resId = R.string.proChart_timeframe_5m;
                break;
            case MIN15:
                resId = R.string.proChart_timeframe_15m;
                break;
            case MIN30:
                resId = R.string.proChart_timeframe_30m;
                break;
            case H1:
                resId = R.string.proChart_timeframe_1h;
                break;
            case H4:
                resId = R.string.proChart_timeframe_4h;
                break;
            case D1:
                resId = R.string.proChart_timeframe_1d;
                break;
            case W1:
                resId = R.string.proChart_timeframe_1w;
                break;
            case M1:
                resId = R.string.proChart_timeframe_1M;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return resId;
    }
}
