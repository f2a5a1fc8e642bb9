/*
 * Names six portfolio performance measures and resolves a string to one by its exact constant
 * name; there is no numeric key.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PerformanceMetric {
    BEST_MONTH,
    WORST_MONTH,
    MAX_DRAWDOWN,
    INVESTED_AMOUNT,
    PORTFOLIO_BALANCE,
    HOLDING_PERIOD_RATE_OF_RETURN;
    
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Returns null when no metric has the given name.
        public final PerformanceMetric fromName(String name) {
            // Compares against name() with the null-safe Intrinsics.areEqual, so matching is
            // case-sensitive and a null name fails every check. "MAX_DRAWDOWN" gives MAX_DRAWDOWN,
            // while "max_drawdown" gives null.
            for (PerformanceMetric metric : PerformanceMetric.values()) {
                if (Intrinsics.areEqual((Object) metric.name(), (Object) name)) {
                    return metric;
                }
            }
            return null;
        }
    }
}
