/*
 * Gives the EIndicator.LWMA indicator its setting list and produces its config. createNewToolCore
 * creates an empty WeightedMovingAverage and returns whatever importSettings returns, which is the
 * base class's result after the price source has been set. The constructor lists every PriceSource
 * label and starts the selection at close.
 */
package com.lorrerel.view.main.chart.proChart.indicators.movingAverages;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.indicators.EnumValue;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.WeightedMovingAverage;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings holder whose only own setting, the price source, importSettings copies into a
 * WeightedMovingAverage config.
 */
public final class LWMAIndicator extends BaseIndicator {
    /**
     * Assigned only in the constructor; transient, so serializers that honor the modifier do not
     * write it.
     */
    private final transient boolean needInit;
    private final EIndicator mIndicator = EIndicator.LWMA;

    private EIndicatorType type = EIndicatorType.MOVING_AVARAGES;

    /**
     * The stored integer is a PriceSource ordinal, turned back into a constant by fromValue on
     * import.
     */
    private EnumValue priceType;

    public LWMAIndicator() {
        // Mask 1 selects the default, so needInit is false.
        this(false, 1, null);
    }

    public LWMAIndicator(boolean needInit) {
        this.needInit = needInit;
        // Labels follow values() order, so the label at index i names the constant whose ordinal
        // is i.
        PriceSource[] priceSources = PriceSource.values();
        List<String> priceSourceNames = new ArrayList<>(priceSources.length);
        for (PriceSource priceSource : priceSources) {
            priceSourceNames.add(priceSource.toString());
        }
        // close's ordinal becomes the starting value.
        this.priceType = new EnumValue(PriceSource.close.ordinal(), SettingType.DATA_TYPE, priceSourceNames);
    }

    // Bit 0 of the mask means needInit takes its default value.
    public LWMAIndicator(boolean needInit, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 0 with true keeps true, while mask 1 with true gives false.
        this((defaultsMask & 1) != 0 ? false : needInit);
    }

    @Override
    public IndicatorConfig createNewToolCore() {
        // The new config is filled from current settings before it is returned.
        return importSettings(new WeightedMovingAverage());
    }

    @Override
    public EIndicator getMIndicator() {
        return this.mIndicator;
    }

    public final EnumValue getPriceType() {
        return this.priceType;
    }

    public final EIndicatorType getType() {
        return this.type;
    }

    @Override
    public IndicatorConfig importSettings(IndicatorConfig indicatorConfig) {
        Intrinsics.checkNotNullParameter(indicatorConfig, "core");
        // Any IndicatorConfig that is not a WeightedMovingAverage fails this cast with
        // ClassCastException.
        WeightedMovingAverage weightedMovingAverage = (WeightedMovingAverage) indicatorConfig;
        // The EnumValue's integer is decoded at the moment of import, so the latest selection is
        // what the config receives.
        weightedMovingAverage.setPriceType(PriceSource.Companion.fromValue(this.priceType.getValue()));
        // The base class applies its shared settings afterwards and supplies the returned object.
        return super.importSettings(indicatorConfig);
    }

    public final void setPriceType(EnumValue enumValue) {
        Intrinsics.checkNotNullParameter(enumValue, "<set-?>");
        // Stores the given object itself; null is rejected just above.
        this.priceType = enumValue;
    }

    public final void setType(EIndicatorType eIndicatorType) {
        Intrinsics.checkNotNullParameter(eIndicatorType, "<set-?>");
        // Replaces the MOVING_AVARAGES group each instance starts with.
        this.type = eIndicatorType;
    }
}
