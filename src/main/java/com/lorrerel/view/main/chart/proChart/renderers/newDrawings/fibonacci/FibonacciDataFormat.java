/*
 * Lists the ways Fibonacci level labels can be formatted and gives each format a localized display
 * name. The empty Companion exists only as a static holder and has no members.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

public enum FibonacciDataFormat {
    NONE,
    PRICE,
    PERCENT,
    PRICE_PERCENT;

    public static final Companion Companion = new Companion(null);

    /**
     * Looks up each constant's label through StringResources on every call. The result is not
     * cached, so it follows the current resources.
     */
    public final String getStringName() {
        switch (this) {
            case NONE:
                return StringResources.INSTANCE.getString(R.string.drawing_fibonacci_data_format_none);
            case PRICE:
                return StringResources.INSTANCE.getString(R.string.drawing_fibonacci_data_format_price);
            case PERCENT:
                return StringResources.INSTANCE.getString(R.string.drawing_fibonacci_data_format_percent);
            case PRICE_PERCENT:
                return StringResources.INSTANCE.getString(R.string.drawing_fibonacci_data_format_price_percent);
            // This branch is hit only if a constant is added without its own case, and then the
            // method throws at runtime.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
