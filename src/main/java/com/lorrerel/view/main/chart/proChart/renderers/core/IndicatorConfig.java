/*
 * Holds the settings shared by chart indicators: window placement, period, tick-size rounding and
 * precision, plus four lists that describe what gets drawn (lines, filled line pairs, ranges and
 * markers). Subclass constructors set their defaults and call the add methods. Each add method
 * builds one IndicatorLine or IndicatorInterLine and appends it, so list order follows call order.
 * The static mask helpers swap in defaults for skipped arguments and then delegate to the matching
 * add method. Gson annotations give each field its JSON key.
 */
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

public abstract class IndicatorConfig {

    @SerializedName("separatedWindow")
    private boolean separatedWindow;

    @SerializedName("period")
    private int period;

    /**
     * The JSON key "isBackground" differs from the field name. Renaming the field keeps existing
     * JSON readable, but changing the annotation does not.
     */
    @SerializedName("isBackground")
    private boolean background;

    /**
     * Starts as true and is read and written under the key "roundToInstrumentTickSize", not under
     * the field name.
     */
    @SerializedName("roundToInstrumentTickSize")
    private boolean roundToTickSize = true;

    /**
     * Starts at 5. setPrecision has no range check, so zero or negative values are stored as
     * given.
     */
    @SerializedName("precision")
    private int precision = 5;

    /**
     * Filled by both addIndicatorLine and addHistogramLine, in call order. The getter hands out
     * this same list object, so callers that add to or clear it change this config directly.
     */
    @SerializedName("indicatorLines")
    private List<IndicatorLine> indicatorLines = new ArrayList<>();

    /**
     * Filled by addIndicatorInterLine in call order and shared by reference through its getter,
     * like indicatorLines.
     */
    @SerializedName("indicatorInterLines")
    private List<IndicatorInterLine> indicatorInterLines = new ArrayList<>();

    @SerializedName("indicatorRanges")
    private List<IndicatorRange> indicatorRanges = new ArrayList<>();

    @SerializedName("indicatorMarkers")
    private List<IndicatorMarker2> indicatorMarkers = new ArrayList<>();

    /**
     * Each subclass returns a fixed constant; for example, BollingerBandsConfig returns BB and
     * ChannelConfig returns CHANNEL.
     */
    public abstract IndicatorKind getIndicatorType();

    /**
     * Fills skipped arguments from the mask bits: bit 2 makes sideSourceIndex null and bit 8 sets timeShift to 0. A
     * non-null last argument always throws.
     */
    public static /* synthetic */ void setIndicatorLine$default(IndicatorConfig indicatorConfig, int dataSourceIndex, Integer sideSourceIndex, IndicatorPen2 pen, int timeShift, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setIndicatorLine");
        }
        if ((mask & 2) != 0) {
            sideSourceIndex = (Integer) null;
        }
        if ((mask & 8) != 0) {
            timeShift = 0;
        }
        indicatorConfig.addIndicatorLine(dataSourceIndex, sideSourceIndex, pen, timeShift);
    }

    /**
     * Only bit 4 of mask is checked, which sets timeShift to 0. Every other argument passes through as
     * given.
     */
    public static /* synthetic */ void setHistogramLine$default(IndicatorConfig indicatorConfig, int dataSourceIndex, IndicatorPen2 pen, int timeShift, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setHistogramLine");
        }
        if ((mask & 4) != 0) {
            timeShift = 0;
        }
        indicatorConfig.addHistogramLine(dataSourceIndex, pen, timeShift);
    }

    /**
     * A non-null last argument throws before any default is applied. The other seven arguments
     * pass through unchanged, so a null pen or background still fails inside
     * addIndicatorInterLine.
     */
    public static /* synthetic */ void setIndicatorInterLine$default(IndicatorConfig indicatorConfig, RenderStyle renderStyle, int dataSourceUpperIndex, int dataSourceLowerIndex, IndicatorPen2 upperPen, IndicatorPen2 lowerPen, IndicatorBackground background1, IndicatorBackground background2, int timeShift, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setIndicatorInterLine");
        }
        // Only bit 128 of mask is checked, which makes timeShift fall back to 0.
        indicatorConfig.addIndicatorInterLine(renderStyle, dataSourceUpperIndex, dataSourceLowerIndex, upperPen, lowerPen, background1, background2, (mask & 128) != 0 ? 0 : timeShift);
    }

    /**
     * A null pen throws before anything is appended, which leaves the list unchanged on failure.
     * sideSourceIndex may be null and goes straight into the new IndicatorLine.
     */
    public final void addIndicatorLine(int dataSourceIndex, Integer sideSourceIndex, IndicatorPen2 pen, int timeShift) {
        Intrinsics.checkNotNullParameter(pen, "pen");
        IndicatorLine indicatorLine = new IndicatorLine(dataSourceIndex, sideSourceIndex, pen, timeShift, false, 0.0d, 48, null);
        this.indicatorLines.add(indicatorLine);
    }

    /**
     * Passes a null sideSourceIndex and true where addIndicatorLine passes false.
     */
    public final void addHistogramLine(int dataSourceIndex, IndicatorPen2 pen, int timeShift) {
        Intrinsics.checkNotNullParameter(pen, "pen");
        // The data source index and timeShift pass through, but no side source can be given here,
        // unlike addIndicatorLine.
        IndicatorLine indicatorLine = new IndicatorLine(dataSourceIndex, null, pen, timeShift, true, 0.0d, 2, null);
        this.indicatorLines.add(indicatorLine);
    }

    public final void addIndicatorInterLine(RenderStyle renderStyle, int dataSourceUpperIndex, int dataSourceLowerIndex, IndicatorPen2 upperPen, IndicatorPen2 lowerPen, IndicatorBackground background1, IndicatorBackground background2, int timeShift) {
        // The null check labels this argument "type", so the exception for a null renderStyle
        // reports that name rather than renderStyle.
        Intrinsics.checkNotNullParameter(renderStyle, "type");
        Intrinsics.checkNotNullParameter(upperPen, "upperPen");
        Intrinsics.checkNotNullParameter(lowerPen, "lowerPen");
        Intrinsics.checkNotNullParameter(background1, "background1");
        Intrinsics.checkNotNullParameter(background2, "background2");
        // The two indices are not checked against each other or against any bound. The two
        // backgrounds may be one shared object, as BollingerBandsConfig passes.
        IndicatorInterLine indicatorInterLine = new IndicatorInterLine(renderStyle, dataSourceUpperIndex, dataSourceLowerIndex, upperPen, lowerPen, background1, background2, timeShift);
        this.indicatorInterLines.add(indicatorInterLine);
    }

    public final boolean isSeparatedWindow() {
        return this.separatedWindow;
    }

    public final void setSeparatedWindow(boolean separatedWindow) {
        this.separatedWindow = separatedWindow;
    }

    public final int getPeriod() {
        return this.period;
    }

    public final void setPeriod(int period) {
        this.period = period;
    }

    public final List<IndicatorLine> getIndicatorLines() {
        return this.indicatorLines;
    }

    /**
     * Replaces the whole list with the given object rather than copying it. Lines added earlier
     * through the add methods are dropped, and a null list throws.
     */
    public final void setIndicatorLines(List<IndicatorLine> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.indicatorLines = list;
    }

    public final List<IndicatorInterLine> getIndicatorInterLines() {
        return this.indicatorInterLines;
    }

    /**
     * Like setIndicatorLines, this swaps in the caller's list object and rejects null.
     */
    public final void setIndicatorInterLines(List<IndicatorInterLine> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.indicatorInterLines = list;
    }

    public final boolean isRoundToTickSize() {
        return this.roundToTickSize;
    }

    public final void setRoundToTickSize(boolean roundToTickSize) {
        this.roundToTickSize = roundToTickSize;
    }

    public final int getPrecision() {
        return this.precision;
    }

    public final void setPrecision(int precision) {
        this.precision = precision;
    }

    public final void setBackground(boolean background) {
        this.background = background;
    }

    public final List<IndicatorRange> getIndicatorRanges() {
        return this.indicatorRanges;
    }

    /**
     * Replaces the ranges list with the caller's object; null throws.
     */
    public final void setIndicatorRanges(List<IndicatorRange> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.indicatorRanges = list;
    }

    public final List<IndicatorMarker2> getIndicatorMarkers() {
        return this.indicatorMarkers;
    }

    /**
     * Replaces the markers list with the caller's object; null throws.
     */
    public final void setIndicatorMarkers(List<IndicatorMarker2> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.indicatorMarkers = list;
    }
}
