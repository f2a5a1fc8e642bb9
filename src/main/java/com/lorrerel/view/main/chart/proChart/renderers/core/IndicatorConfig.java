package com.lorrerel.view.main.chart.proChart.renderers.core;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorBackground;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorInterLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorMarker2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.RenderStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for indicator settings that Gson reads and writes through the SerializedName keys.
 * Subclasses set their defaults in a no-arg constructor, which Gson runs before applying the JSON.
 * Any key present in the JSON replaces its default, and a list key replaces the whole default list
 * instead of appending to it.
 */
public abstract class IndicatorConfig {

    @SerializedName("separatedWindow")
    private boolean separatedWindow;

    @SerializedName("period")
    private int period;

    @SerializedName("isBackground")
    private boolean background;

    /**
     * These apply when the JSON omits the key: rounding on, five digits of precision.
     */
    @SerializedName("roundToInstrumentTickSize")
    private boolean roundToTickSize = true;

    @SerializedName("precision")
    private int precision = 5;

    /**
     * Lists start empty, never null, so the add methods can append straight away.
     */
    @SerializedName("indicatorLines")
    private List<IndicatorLine> indicatorLines = new ArrayList<>();

    @SerializedName("indicatorInterLines")
    private List<IndicatorInterLine> indicatorInterLines = new ArrayList<>();

    @SerializedName("indicatorRanges")
    private List<IndicatorRange> indicatorRanges = new ArrayList<>();

    @SerializedName("indicatorMarkers")
    private List<IndicatorMarker2> indicatorMarkers = new ArrayList<>();

    public abstract IndicatorKind getIndicatorType();

    /**
     * Fills skipped arguments from the i3 bit mask: bit 2 makes num null and bit 8 sets i2 to 0. A
     * non-null last argument always throws.
     */
    public static /* synthetic */ void setIndicatorLine$default(IndicatorConfig indicatorConfig, int i, Integer num, IndicatorPen2 indicatorPen2, int i2, int i3, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setIndicatorLine");
        }
        if ((i3 & 2) != 0) {
            num = (Integer) null;
        }
        if ((i3 & 8) != 0) {
            i2 = 0;
        }
        indicatorConfig.addIndicatorLine(i, num, indicatorPen2, i2);
    }

    /**
     * Only bit 4 of i3 is checked, which sets i2 to 0. Every other argument passes through as
     * given.
     */
    public static /* synthetic */ void setHistogramLine$default(IndicatorConfig indicatorConfig, int i, IndicatorPen2 indicatorPen2, int i2, int i3, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setHistogramLine");
        }
        if ((i3 & 4) != 0) {
            i2 = 0;
        }
        indicatorConfig.addHistogramLine(i, indicatorPen2, i2);
    }

    public static /* synthetic */ void setIndicatorInterLine$default(IndicatorConfig indicatorConfig, RenderStyle renderStyle, int i, int i2, IndicatorPen2 indicatorPen2, IndicatorPen2 indicatorPen22, IndicatorBackground indicatorBackground, IndicatorBackground indicatorBackground2, int i3, int i4, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setIndicatorInterLine");
        }
        // Only bit 128 of i4 is checked, which makes i3 fall back to 0.
        indicatorConfig.addIndicatorInterLine(renderStyle, i, i2, indicatorPen2, indicatorPen22, indicatorBackground, indicatorBackground2, (i4 & 128) != 0 ? 0 : i3);
    }

    /**
     * Appends in call order with no deduplication, so repeated calls add repeated lines. A null
     * pen is rejected before anything is added.
     */
    public final void addIndicatorLine(int i, Integer num, IndicatorPen2 indicatorPen2, int i2) {
        Intrinsics.checkNotNullParameter(indicatorPen2, "pen");
        IndicatorLine indicatorLine = new IndicatorLine(i, num, indicatorPen2, i2, false, 0.0d, 48, null);
        this.indicatorLines.add(indicatorLine);
    }

    /**
     * Passes a null num and true where addIndicatorLine passes false.
     */
    public final void addHistogramLine(int i, IndicatorPen2 indicatorPen2, int i2) {
        Intrinsics.checkNotNullParameter(indicatorPen2, "pen");
        IndicatorLine indicatorLine = new IndicatorLine(i, null, indicatorPen2, i2, true, 0.0d, 2, null);
        this.indicatorLines.add(indicatorLine);
    }

    /**
     * All five object arguments are null-checked first, so a failed check leaves the list
     * unchanged.
     */
    public final void addIndicatorInterLine(RenderStyle renderStyle, int i, int i2, IndicatorPen2 indicatorPen2, IndicatorPen2 indicatorPen22, IndicatorBackground indicatorBackground, IndicatorBackground indicatorBackground2, int i3) {
        Intrinsics.checkNotNullParameter(renderStyle, "type");
        Intrinsics.checkNotNullParameter(indicatorPen2, "upperPen");
        Intrinsics.checkNotNullParameter(indicatorPen22, "lowerPen");
        Intrinsics.checkNotNullParameter(indicatorBackground, "background1");
        Intrinsics.checkNotNullParameter(indicatorBackground2, "background2");
        IndicatorInterLine indicatorInterLine = new IndicatorInterLine(renderStyle, i, i2, indicatorPen2, indicatorPen22, indicatorBackground, indicatorBackground2, i3);
        this.indicatorInterLines.add(indicatorInterLine);
    }

    public final boolean isSeparatedWindow() {
        return this.separatedWindow;
    }

    public final void setSeparatedWindow(boolean z) {
        this.separatedWindow = z;
    }

    public final int getPeriod() {
        return this.period;
    }

    public final void setPeriod(int i) {
        this.period = i;
    }

    /**
     * Returns the live list, so a caller's changes alter this config directly.
     */
    public final List<IndicatorLine> getIndicatorLines() {
        return this.indicatorLines;
    }

    /**
     * Replaces the whole list and rejects null.
     */
    public final void setIndicatorLines(List<IndicatorLine> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.indicatorLines = list;
    }

    public final List<IndicatorInterLine> getIndicatorInterLines() {
        return this.indicatorInterLines;
    }

    public final void setIndicatorInterLines(List<IndicatorInterLine> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.indicatorInterLines = list;
    }

    public final boolean isRoundToTickSize() {
        return this.roundToTickSize;
    }

    public final void setRoundToTickSize(boolean z) {
        this.roundToTickSize = z;
    }

    public final int getPrecision() {
        return this.precision;
    }

    public final void setPrecision(int i) {
        this.precision = i;
    }

    public final void setBackground(boolean z) {
        this.background = z;
    }

    public final List<IndicatorRange> getIndicatorRanges() {
        return this.indicatorRanges;
    }

    public final void setIndicatorRanges(List<IndicatorRange> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.indicatorRanges = list;
    }

    public final List<IndicatorMarker2> getIndicatorMarkers() {
        return this.indicatorMarkers;
    }

    public final void setIndicatorMarkers(List<IndicatorMarker2> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.indicatorMarkers = list;
    }
}
