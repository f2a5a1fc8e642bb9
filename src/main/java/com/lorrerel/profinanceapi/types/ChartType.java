package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 0 Time chart
 * 1 Tick chart
 * 2 Pips chart
 * 3 Point and Figure
 * 4 Renko
 * 5 Kagi
 * 6 Line Break
 * 7 Heikin Ashi
 * 8 Cluster
 * 9 Volume Profile
 */
public enum ChartType {
    TIME(0),
    TICK(1),
    PRICE_RANGE(2),
    POINTS_AND_FIGURES(3),
    RENKO(4),
    KAGI(5),
    LINE_BREAK(6),
    HEIKIN_ASHI(7),
    CLUSTER(8),
    PROFILE(9);

    public static final Companion Companion = new Companion(null);
    /**
     * The key has no getter, and only fromKey reads it, directly. Keys currently match the
     * ordinals 0 to 9.
     */
    private final int key;

    ChartType(int key) {
        this.key = key;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the first constant whose key matches, e.g. 4 gives RENKO.
         */
        public final ChartType fromKey(int key) {
            ChartType[] values = ChartType.values();
            int length = values.length;
            int index = 0;
            ChartType chartType = null;
            while (true) {
                if (index < length) {
                    ChartType next = values[index];
                    if (next.key == key) {
                        chartType = next;
                    }
                    if (chartType != null) {
                        chartType = next;
                        break;
                    }
                    index++;
                } else {
                    break;
                }
            }
            // Unknown keys, such as 10 or -1, fall back to TIME rather than null.
            return chartType == null ? ChartType.TIME : chartType;
        }
    }
}
