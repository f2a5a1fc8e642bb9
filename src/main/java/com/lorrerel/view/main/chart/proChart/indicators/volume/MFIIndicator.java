/*
 * Holds the settings of the money flow index, fixed to the MFI identifier and the volume category,
 * with an upper level and a lower level that default to 80 and 20. createNewToolCore makes a new
 * Mfi config. importSettings copies both levels into it as doubles before BaseIndicator adds the
 * shared settings. No other state is kept besides the transient needInit flag.
 */
package com.lorrerel.view.main.chart.proChart.indicators.volume;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.indicators.NumberMinMax;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.volume.Mfi;

public final class MFIIndicator extends BaseIndicator {
    private final transient boolean needInit;
    private final EIndicator mIndicator;
    private EIndicatorType type;
    private NumberMinMax upperValue;
    private NumberMinMax lowerValue;

    public MFIIndicator() {
        // Mask 1 sends needInit to its default, false.
        this(false, 1, null);
    }

    public MFIIndicator(boolean needInit) {
        this.needInit = needInit;
        this.mIndicator = EIndicator.MFI;
        this.type = EIndicatorType.VOLUME;
        // mask 16 leaves the fifth constructor argument at its default
        this.upperValue = new NumberMinMax(80.0, -Double.MAX_VALUE, Double.MAX_VALUE, SettingType.VALUE);
        // Each level is bounded by -Double.MAX_VALUE and Double.MAX_VALUE, the full finite double
        // range; Double.MIN_VALUE would instead be the smallest positive double. This class stores
        // the two levels independently and does not check that upper stays above lower.
        this.lowerValue = new NumberMinMax(20.0, -Double.MAX_VALUE, Double.MAX_VALUE, SettingType.VALUE);
    }

    // Kotlin default-argument constructor: bit 0 of the mask means needInit takes its default
    public MFIIndicator(boolean needInit, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : needInit);
    }

    @Override
    public IndicatorConfig createNewToolCore() {
        return this.importSettings((IndicatorConfig)new Mfi());
    }

    public final NumberMinMax getLowerValue() {
        return this.lowerValue;
    }

    @Override
    public EIndicator getMIndicator() {
        return this.mIndicator;
    }

    public final EIndicatorType getType() {
        return this.type;
    }

    public final NumberMinMax getUpperValue() {
        return this.upperValue;
    }

    @Override
    public IndicatorConfig importSettings(IndicatorConfig indicatorConfig) {
        Intrinsics.checkNotNullParameter(indicatorConfig, "core");
        // The cast throws ClassCastException unless the config is an Mfi.
        Mfi mfi = (Mfi)indicatorConfig;
        // getValue yields a Number, so doubleValue converts whatever numeric type the setting
        // holds; the default 80.0 passes through unchanged.
        mfi.setUpperValue(this.upperValue.getValue().doubleValue());
        mfi.setLowerValue(this.lowerValue.getValue().doubleValue());
        return super.importSettings(indicatorConfig);
    }

    public final void setLowerValue(NumberMinMax numberMinMax) {
        Intrinsics.checkNotNullParameter(numberMinMax, "<set-?>");
        this.lowerValue = numberMinMax;
    }

    public final void setType(EIndicatorType eIndicatorType) {
        Intrinsics.checkNotNullParameter(eIndicatorType, "<set-?>");
        this.type = eIndicatorType;
    }

    public final void setUpperValue(NumberMinMax numberMinMax) {
        Intrinsics.checkNotNullParameter(numberMinMax, "<set-?>");
        this.upperValue = numberMinMax;
    }
}
