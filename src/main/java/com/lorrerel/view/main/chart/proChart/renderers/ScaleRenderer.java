/*
 * Holds tick-step arithmetic for a chart scale: niceStep snaps a raw step to the closest entry of
 * a descending table of round values, and roundToStep moves a value up to a multiple of that step.
 * draw paints nothing, and the text settings are taken from the chart at construction.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Canvas;

import com.lorrerel.view.main.chart.ChartBase;
import com.lorrerel.view.main.chart.ChartCanvasView;
import com.lorrerel.view.main.chart.ChartViewport;
import com.lorrerel.view.main.chart.ChartWindowManager;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.renderers.scale.TextSeparatorRenderer;

public class ScaleRenderer extends BaseRenderer {
    private final TextSeparatorRenderer primarySettings;
    /**
     * Descending table of round step sizes; niceStep relies on this order so that at most one
     * neighbouring pair brackets a step.
     */
    private final double[] niceSteps;
    private final TextSeparatorRenderer secondarySettings;

    /**
     * The chart must be an XYChartBase or the cast fails; primary and secondary settings both hold
     * what the chart's time-scale settings getter returns.
     */
    public ScaleRenderer(ChartBase chartBase) {
        super(chartBase);
        this.primarySettings = ((XYChartBase) chartBase).getTimeScaleRendererSettings();
        this.secondarySettings = ((XYChartBase) chartBase).getTimeScaleRendererSettings();
        this.niceSteps = new double[]{10000000000.0d, 5000000000.0d, 1000000000.0d, 500000000.0d, 1.0E8d, 5.0E7d, 1.0E7d, 5000000.0d, 1000000.0d, 500000.0d, 100000.0d, 50000.0d, 20000.0d, 10000.0d, 5000.0d, 2000.0d, 1000.0d, 500.0d, 200.0d, 100.0d, 50.0d, 20.0d, 10.0d, 7.5d, 5.0d, 2.5d, 1.0d, 0.5d, 0.2d, 0.1d, 0.05d, 0.02d, 0.01d, 0.005d, 0.002d, 0.001d, 5.0E-4d, 2.0E-4d, 1.0E-4d, 5.0E-5d, 2.0E-5d, 1.0E-5d, 5.0E-6d, 2.0E-6d, 1.0E-6d, 5.0E-7d, 2.0E-7d, 1.0E-7d, 5.0E-8d, 2.0E-8d, 1.0E-8d, 5.0E-9d, 2.0E-9d, 1.0E-9d};
    }

    @Override
    public void draw(ChartCanvasView layer, Canvas canvas, ChartViewport viewport, ChartWindowManager theme) {
    }

    /**
     * The raw step is fontHeight × (tickSize − range) / (pixelPerTick − atLeastPixelDistance).
     * Above the largest entry it is capped at that entry; below the smallest entry, or NaN, it
     * keeps the default 10. Example: 3.4 lies between 2.5 and 5, 0.9 from 2.5 and 1.6 from 5, so
     * 2.5 is returned; a tie picks the smaller step.
     */
    public final double niceStep(double tickSize, double range, float pixelPerTick, float atLeastPixelDistance, float fontHeight) {
        double step = (fontHeight * (tickSize - range)) / (pixelPerTick - atLeastPixelDistance);
        double[] niceSteps = this.niceSteps;
        double result;
        if (step > niceSteps[0]) {
            result = niceSteps[0];
        } else {
            result = 10.0;
            for (int i = 1; i < niceSteps.length; i++) {
                // between two neighbouring steps, take the closer one
                if (step >= niceSteps[i] && step < niceSteps[i - 1]) {
                    result = step - niceSteps[i] > niceSteps[i - 1] - step ? niceSteps[i - 1] : niceSteps[i];
                }
            }
        }
        return result;
    }

    /**
     * Rounds value / step to the nearest integer, then adds one step if that multiple fell below
     * value, giving the smallest multiple not below value. Example: step 0.5, value 1.1 gives 2.2,
     * rounded to 2, so 1.0; that is below 1.1, so 1.5 is returned.
     */
    public final double roundToStep(double step, double value) {
        double i = value / step;
        double ceil = Math.rint(i);
        double tazar = ceil * step;
        return tazar < value ? tazar + step : tazar;
    }

    /** The scale's paints: its primary settings (the same as getStyle). */
    public final TextSeparatorRenderer getPaints() {
        return getPrimarySettings();
    }

    /** The scale's style: its primary settings. */
    public final TextSeparatorRenderer getStyle() {
        return getPrimarySettings();
    }

    public final TextSeparatorRenderer getPrimarySettings() {
        return this.primarySettings;
    }

    public final TextSeparatorRenderer getSecondarySettings() {
        return this.secondarySettings;
    }
}
