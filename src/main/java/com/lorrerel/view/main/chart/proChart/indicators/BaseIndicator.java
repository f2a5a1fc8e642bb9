/*
 * Holds the settings of one chart indicator as a Serializable model: precision, window placement,
 * a background flag, tick-size rounding, a bounded period, and lists of lines, inter-lines, ranges
 * and markers. importSettings writes these onto a given IndicatorConfig. It turns each settings
 * item into its renderer-side counterpart with new IndicatorPen2 and IndicatorBackground objects,
 * and passes background colors through withAlphaPercent with 30. Subclasses provide the config
 * type and the EIndicator. precision and the transient dataSource are not exported by
 * importSettings.
 */
package com.lorrerel.view.main.chart.proChart.indicators;

import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.indicators2.IndicatorBase;
import com.lorrerel.view.main.chart.proChart.indicators.other.IndicatorMarker;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorBackground;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorMarker2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class BaseIndicator implements Serializable {
    /**
     * Defaults to 5; only read and written through its accessors, not exported to the config.
     */
    private int precision = 5;
    private boolean separatedWindow;
    private boolean isBackground;
    private boolean roundToInstrumentTickSize = true;
    /**
     * Period setting of type INTERVAL; importSettings exports its value truncated to int.
     */
    private NumberMinMax period = new NumberMinMax(0, 1, 1000, SettingType.INTERVAL);

    private ArrayList<IndicatorLine> indicatorLines = new ArrayList();
    private ArrayList<IndicatorInterLine> indicatorInterLines = new ArrayList();
    private ArrayList<IndicatorRange> indicatorRanges = new ArrayList();
    private ArrayList<IndicatorMarker> indicatorMarkers = new ArrayList();

    /**
     * Transient, so Java serialization skips it and it is null after deserialization until set
     * again.
     */
    private transient IndicatorBase dataSource;

    /**
     * Subclasses create the config object for their own indicator type.
     */
    public abstract IndicatorConfig createNewToolCore();

    /**
     * Mutates and returns the same core, so the caller can use the passed instance or the result.
     */
    public IndicatorConfig importSettings(IndicatorConfig core) {
        core.setSeparatedWindow(this.separatedWindow);

        core.setBackground(this.isBackground);

        core.setRoundToTickSize(this.roundToInstrumentTickSize);

        // intValue truncates any fractional period value toward zero.
        core.setPeriod(this.period.getValue().intValue());

        // Presized to the marker count; collectionSizeOrDefault falls back to 10 only for
        // non-collection iterables.
        List<IndicatorMarker2> markers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.indicatorMarkers, 10));

        for (IndicatorMarker marker : this.indicatorMarkers) {

            // A fresh IndicatorPen2 is built for each marker, so the config does not hold the
            // settings' pen objects.
            IndicatorMarker2 indicatorMarker = new IndicatorMarker2(marker.getName(),
                    new IndicatorPen2(marker.getPen().getIndicatorStringRes(),
                            marker.getPen().getNumber(),
                            marker.getPen().getColor(),
                            marker.getPen().getLineWidth(),
                            marker.getPen().getDashStyle()));
            indicatorMarker.setValue(marker.getValue());
            indicatorMarker.setVisible(marker.isVisible());
            indicatorMarker.setShowLineNames(marker.isShowLineNames());
            indicatorMarker.setShowLineMarker(marker.isShowLineMarker());
            markers.add(indicatorMarker);
        }

        // toMutableList gives the config its own list, so later changes to the local list do not
        // reach it.
        core.setIndicatorMarkers(CollectionsKt.toMutableList(markers));

        List<com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine> lines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.indicatorLines, 10));

        for (IndicatorLine line : this.indicatorLines) {
            // Time shift is truncated to int, and the histogram flag and zero line are passed
            // through unchanged.
            lines.add(new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine(line.getDataSourceIndex(), line.getSideSourceIndex(), new IndicatorPen2(line.getPen().getIndicatorStringRes(), line.getPen().getNumber(), line.getPen().getColor(), line.getPen().getLineWidth(), line.getPen().getDashStyle()), line.getTimeShift().getValue().intValue(), line.isHistogram(), line.getZeroLine()));
        }
        core.setIndicatorLines(CollectionsKt.toMutableList(lines));

        List<com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange> ranges = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.indicatorRanges, 10));

        for (IndicatorRange range : this.indicatorRanges) {
            // Bounds are exported as doubles; upper and lower pens are rebuilt, and the fill color
            // goes through withAlphaPercent with 30.
            ranges.add(new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange(range.getUpperValue().getValue().doubleValue(), range.getLowerValue().getValue().doubleValue(), new IndicatorPen2(range.getUpperPen().getIndicatorStringRes(), range.getUpperPen().getNumber(), range.getUpperPen().getColor(), range.getUpperPen().getLineWidth(), range.getUpperPen().getDashStyle()), new IndicatorPen2(range.getLowerPen().getIndicatorStringRes(), range.getLowerPen().getNumber(), range.getLowerPen().getColor(), range.getLowerPen().getLineWidth(), range.getLowerPen().getDashStyle()), new IndicatorBackground(range.getBackground().getIndicatorStringRes(), range.getBackground().getNumber(), NumberFormatter.withAlphaPercent(range.getBackground().getColor(), 30))));
        }
        core.setIndicatorRanges(CollectionsKt.toMutableList(ranges));

        List<com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorInterLine> interLines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.indicatorInterLines, 10));

        for (IndicatorInterLine line : this.indicatorInterLines) {
            // Each inter-line carries two backgrounds, both converted through withAlphaPercent
            // with 30, plus a time shift truncated to int.
            interLines.add(new com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorInterLine(line.getType(), line.getDataSourceUpperIndex(), line.getDataSourceLowerIndex(), new IndicatorPen2(line.getUpperPen().getIndicatorStringRes(), line.getUpperPen().getNumber(), line.getUpperPen().getColor(), line.getUpperPen().getLineWidth(), line.getUpperPen().getDashStyle()), new IndicatorPen2(line.getLowerPen().getIndicatorStringRes(), line.getLowerPen().getNumber(), line.getLowerPen().getColor(), line.getLowerPen().getLineWidth(), line.getLowerPen().getDashStyle()), new IndicatorBackground(line.getBackground1().getIndicatorStringRes(), line.getBackground1().getNumber(), NumberFormatter.withAlphaPercent(line.getBackground1().getColor(), 30)), new IndicatorBackground(line.getBackground2().getIndicatorStringRes(), line.getBackground2().getNumber(), NumberFormatter.withAlphaPercent(line.getBackground2().getColor(), 30)), line.getTimeShift().getValue().intValue()));
        }
        core.setIndicatorInterLines(CollectionsKt.toMutableList(interLines));
        return core;
    }

    /**
     * Subclasses report which EIndicator they represent.
     */
    public abstract EIndicator getMIndicator();

    public final int getPrecision() {
        return this.precision;
    }

    public final void setPrecision(int precision) {
        this.precision = precision;
    }

    public final boolean getSeparatedWindow() {
        return this.separatedWindow;
    }

    public final void setSeparatedWindow(boolean separatedWindow) {
        this.separatedWindow = separatedWindow;
    }

    public final boolean isBackground() {
        return this.isBackground;
    }

    public final void setBackground(boolean isBackground) {
        this.isBackground = isBackground;
    }

    public final boolean getRoundToInstrumentTickSize() {
        return this.roundToInstrumentTickSize;
    }

    public final void setRoundToInstrumentTickSize(boolean roundToInstrumentTickSize) {
        this.roundToInstrumentTickSize = roundToInstrumentTickSize;
    }

    public final NumberMinMax getPeriod() {
        return this.period;
    }

    public final void setPeriod(NumberMinMax period) {
        this.period = period;
    }

    /**
     * Returns the live list, so callers' edits change what importSettings exports next.
     */
    public final ArrayList<IndicatorLine> getIndicatorLines() {
        return this.indicatorLines;
    }

    /**
     * Replaces the list by reference rather than copying it.
     */
    public final void setIndicatorLines(ArrayList<IndicatorLine> indicatorLines) {
        this.indicatorLines = indicatorLines;
    }

    public final ArrayList<IndicatorInterLine> getIndicatorInterLines() {
        return this.indicatorInterLines;
    }

    public final void setIndicatorInterLines(ArrayList<IndicatorInterLine> indicatorInterLines) {
        this.indicatorInterLines = indicatorInterLines;
    }

    public final ArrayList<IndicatorRange> getIndicatorRanges() {
        return this.indicatorRanges;
    }

    public final void setIndicatorRanges(ArrayList<IndicatorRange> indicatorRanges) {
        this.indicatorRanges = indicatorRanges;
    }

    public final ArrayList<IndicatorMarker> getIndicatorMarkers() {
        return this.indicatorMarkers;
    }

    public final void setIndicatorMarkers(ArrayList<IndicatorMarker> indicatorMarkers) {
        this.indicatorMarkers = indicatorMarkers;
    }

    public final IndicatorBase getDataSource() {
        return this.dataSource;
    }

    /**
     * Not serialized; callers must set it again after the object is deserialized.
     */
    public final void setDataSource(IndicatorBase dataSource) {
        this.dataSource = dataSource;
    }
}
