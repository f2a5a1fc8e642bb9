/*
 * Enumerates chart periods, each tagged with an integer key equal to its declaration position, and
 * turns a key back into a period through the Companion singleton by scanning values().
 */
package com.lorrerel.profinanceapi.ssl;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ChartPeriod {
    ONE_MONTH(0),
    THREE_MONTH(1),
    SIX_MONTH(2),
    ONE_YEAR(3),
    ZERO(4);

    private final int key;

    public static final ChartPeriodCompanion Companion = new ChartPeriodCompanion(null);

    public static final class ChartPeriodCompanion {
        private ChartPeriodCompanion() {
        }

        /**
         * The Companion field is built through this constructor, with null passed as the marker.
         */
        public /* synthetic */ ChartPeriodCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Returns the first period with the given key, or null if none matches.
        public final ChartPeriod fromKey(int key) {
            // Example: key 3 matches ONE_YEAR, while a key outside 0 to 4 finds nothing.
            for (ChartPeriod next : ChartPeriod.values()) {
                if (next.getKey() == key) {
                    return next;
                }
            }
            return null;
        }
    }

    private ChartPeriod(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }
}
