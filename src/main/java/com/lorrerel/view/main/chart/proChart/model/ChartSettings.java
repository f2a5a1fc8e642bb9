/*
 * Holds chart display options: grid and label flags, the cluster statistic, the start anchor and
 * the price scale mode. It keeps one LogScale and one PercentScale, and getActiveScale picks
 * between them from the mode. The enabled flag is static and is also reachable through
 * Companion.isEnabled.
 */
package com.lorrerel.view.main.chart.proChart.model;

import com.lorrerel.profinanceapi.types.ClusterStatistic;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChartSettings
{
    /**
     * Static, so one value is shared by every instance and by the Companion.
     */
    private static boolean enabled;
    public static final Companion Companion = new Companion(null);
    private boolean showGrid;
    public final boolean isShowGrid() {
        return showGrid;
    }
    private boolean showLabels;
    public final boolean isShowLabels() {
        return showLabels;
    }
    private boolean scaleEnabled = true;
    private ClusterStatistic clusterStatistic = ClusterStatistic.TOTAL_VOLUME;
    private StartAnchor startAnchor = StartAnchor.BEGIN_OF_SCREEN;
    /**
     * Starts as ABSOLUTE, so getActiveScale returns null until the mode changes.
     */
    private ScaleMode scaleMode = ScaleMode.ABSOLUTE;
    private final LogScale logScale = new LogScale();
    private PercentScale percentScale = new PercentScale();

    public static final boolean isEnabled() {
        return enabled;
    }
    public final PercentScale getPercentScale() {
        return percentScale;
    }
    public final ScaleMode getScaleMode() {
        return scaleMode;
    }
    public final LogScale getLogScale() {
        return logScale;
    }

    /**
     * The scale for the current mode, or null for the absolute mode.
     */
    public final LinearScale getActiveScale() {
        // LOG returns the log scale and RELATIVE returns the percent scale. ABSOLUTE, or any other
        // value, falls through to null.
        if (scaleMode == ScaleMode.LOG) {
            return logScale;
        }
        if (scaleMode == ScaleMode.RELATIVE) {
            return percentScale;
        }

        return null;
    }
    /**
     * Holds no state; isEnabled reads the same static flag as ChartSettings.isEnabled.
     */
    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

        public final boolean isEnabled() {
            return ChartSettings.isEnabled();
        }
    }
}
