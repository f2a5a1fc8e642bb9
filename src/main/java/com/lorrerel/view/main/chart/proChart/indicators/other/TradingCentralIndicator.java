/*
 * Holds seven IndicatorMarker slots for the TRADING_CENTRAL indicator and creates a PivotPoints
 * core for drawing it. The constructor sets only the indicator id, so every marker field is null
 * until its setter is called, and readers must allow for that. createNewToolCore passes a fresh
 * PivotPoints to importSettings. This class does not override importSettings, so only
 * BaseIndicator configures the core, and none of the markers are copied onto it here.
 */
package com.lorrerel.view.main.chart.proChart.indicators.other;

import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.pivotpoints.PivotPoints;

public final class TradingCentralIndicator extends BaseIndicator {
    /**
     * Each marker field is independent; a setter replaces the reference outright, and passing null
     * clears that slot.
     */
    private IndicatorMarker indicatorMarkerR1;
    private IndicatorMarker indicatorMarkerR2;
    private IndicatorMarker indicatorMarkerR3;
    private IndicatorMarker indicatorMarkerS1;
    private IndicatorMarker indicatorMarkerS2;
    private IndicatorMarker indicatorMarkerS3;
    private IndicatorMarker indicatorMarkerP;
    /**
     * Fixed at construction; unlike the trend indicators, this class keeps no EIndicatorType
     * field.
     */
    private final EIndicator mIndicator;
    /**
     * Stored from the constructor and transient, so default Java serialization omits it.
     */
    private final transient boolean needInit;

    public TradingCentralIndicator() {
        this(false);
    }

    public TradingCentralIndicator(boolean needInit) {
        this.needInit = needInit;
        mIndicator = EIndicator.TRADING_CENTRAL;
    }

    public final IndicatorMarker getIndicatorMarkerR1() {
        return indicatorMarkerR1;
    }

    public final void setIndicatorMarkerR1(IndicatorMarker indicatorMarker) {
        this.indicatorMarkerR1 = indicatorMarker;
    }

    public final IndicatorMarker getIndicatorMarkerR2() {
        return indicatorMarkerR2;
    }

    public final void setIndicatorMarkerR2(IndicatorMarker indicatorMarker) {
        this.indicatorMarkerR2 = indicatorMarker;
    }

    public final IndicatorMarker getIndicatorMarkerR3() {
        return indicatorMarkerR3;
    }

    public final void setIndicatorMarkerR3(IndicatorMarker indicatorMarker) {
        this.indicatorMarkerR3 = indicatorMarker;
    }

    public final IndicatorMarker getIndicatorMarkerS1() {
        return indicatorMarkerS1;
    }

    public final void setIndicatorMarkerS1(IndicatorMarker indicatorMarker) {
        this.indicatorMarkerS1 = indicatorMarker;
    }

    public final IndicatorMarker getIndicatorMarkerS2() {
        return indicatorMarkerS2;
    }

    public final void setIndicatorMarkerS2(IndicatorMarker indicatorMarker) {
        this.indicatorMarkerS2 = indicatorMarker;
    }

    public final IndicatorMarker getIndicatorMarkerS3() {
        return indicatorMarkerS3;
    }

    public final void setIndicatorMarkerS3(IndicatorMarker indicatorMarker) {
        this.indicatorMarkerS3 = indicatorMarker;
    }

    public final IndicatorMarker getIndicatorMarkerP() {
        return indicatorMarkerP;
    }

    public final void setIndicatorMarkerP(IndicatorMarker indicatorMarker) {
        this.indicatorMarkerP = indicatorMarker;
    }

    @Override
    public EIndicator getMIndicator() {
        return mIndicator;
    }

    @Override
    public IndicatorConfig createNewToolCore() {
        // A new core is made on every call, so cores never share state with one another.
        return importSettings(new PivotPoints());
    }

}
