/*
 * Supplies a new DecimalInputFilter with fixed settings each time it is invoked, so each field
 * that asks gets its own filter object.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class RangeConfigSupplier extends Lambda implements Function0 {

    /**
     * Nothing is captured, so one shared instance serves every caller.
     */
    public static final RangeConfigSupplier INSTANCE = new RangeConfigSupplier();

    RangeConfigSupplier() {
        super(0);
    }

    public final DecimalInputFilter createRangeConfig() {
        // default-arguments constructor: mask 4, null marker
        return new DecimalInputFilter(true, false, 0.0d, 100.0d, 2, 4, null);
    }

    @Override
    public Object invoke() {
        return createRangeConfig();
    }
}
