/*
 * Gives each chart drawing style a localized display label: toString maps the constant to a string
 * resource id and resolves it through the shared StringResources instance, so the text follows the
 * current app resources rather than the constant name.
 */
package com.lorrerel.view.main.chart.proChart.hittest;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ChartStyle {
    CHART_STYLE_LINE,
    CHART_STYLE_BAR,
    CHART_STYLE_CANDLES,
    CHART_STYLE_DOTS,
    CHART_STYLE_DOTS_LINE,
    CHART_STYLE_HISTOGRAM,
    CHART_STYLE_AREA;

    @Override
    public String toString() {
        int stringRes;
        // All seven constants have a case, so the default branch only guards against a constant
        // added later without a label; it throws Kotlin's NoWhenBranchMatchedException.
        switch(this) {
            case CHART_STYLE_LINE:
                stringRes = R.string.chart_set_line;
                break;
            case CHART_STYLE_BAR:
                stringRes = R.string.chart_set_bars;
                break;
            case CHART_STYLE_CANDLES:
                stringRes = R.string.chart_set_candles;
                break;
            case CHART_STYLE_DOTS:
                stringRes = R.string.chart_set_dots;
                break;
            case CHART_STYLE_DOTS_LINE:
                stringRes = R.string.chart_set_dots_line;
                break;
            case CHART_STYLE_HISTOGRAM:
                stringRes = R.string.chart_set_histogram;
                break;
            case CHART_STYLE_AREA:
                stringRes = R.string.chart_set_area;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return StringResources.INSTANCE.getString(stringRes);
    }

    /**
     * An empty holder with no members, created once through the marker constructor, which just
     * delegates to the private one.
     */
    public static final ChartStyle.Companion Companion = new ChartStyle.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
