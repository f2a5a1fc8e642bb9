/*
 * Holds the settings of the positive volume index, fixed to the PVI identifier and the volume
 * category. It has a start index and a price source. createNewToolCore builds a new Pvi config.
 * importSettings copies the start index as an int, along with the price source decoded from its
 * stored ordinal, and then lets BaseIndicator apply the shared settings. The price-source option
 * list follows PriceSource.values() order, so stored ordinals and list positions line up.
 */
package com.lorrerel.view.main.chart.proChart.indicators.volume;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.indicators.EnumValue;
import com.lorrerel.view.main.chart.proChart.indicators.NumberMinMax;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.volume.Pvi;

import java.util.ArrayList;
import java.util.List;

public final class PVIIndicator extends BaseIndicator {
    private final transient boolean needInit;
    private final EIndicator mIndicator;
    private EIndicatorType type;
    private NumberMinMax startIndex;
    private EnumValue priceType;

    public PVIIndicator() {
        // Mask 1 selects the default for needInit, giving false.
        this(false, 1, null);
    }

    public PVIIndicator(boolean needInit) {
        this.needInit = needInit;
        this.mIndicator = EIndicator.PVI;
        this.type = EIndicatorType.VOLUME;
        // mask 16 leaves the fifth constructor argument at its default
        this.startIndex = new NumberMinMax(1, 1, Integer.MAX_VALUE, SettingType.START_INDEX);
        int closeOrdinal = PriceSource.close.ordinal();
        PriceSource[] priceSources = PriceSource.values();
        List<String> priceSourceNames = new ArrayList<>(priceSources.length);
        for (PriceSource priceSource : priceSources) {
            priceSourceNames.add(priceSource.toString());
        }
        // Value k here means the k-th PriceSource constant and priceSourceNames.get(k), because
        // both follow values() order. fromOrdinal in importSettings relies on that match.
        this.priceType = new EnumValue(closeOrdinal, SettingType.DATA_TYPE, priceSourceNames);
    }

    // Kotlin default-argument constructor: bit 0 of the mask means needInit takes its default
    public PVIIndicator(boolean needInit, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : needInit);
    }

    @Override
    public IndicatorConfig createNewToolCore() {
        return this.importSettings((IndicatorConfig)new Pvi());
    }

    @Override
    public EIndicator getMIndicator() {
        return this.mIndicator;
    }

    public final EnumValue getPriceType() {
        return this.priceType;
    }

    public final NumberMinMax getStartIndex() {
        return this.startIndex;
    }

    public final EIndicatorType getType() {
        return this.type;
    }

    @Override
    public IndicatorConfig importSettings(IndicatorConfig indicatorConfig) {
        Intrinsics.checkNotNullParameter(indicatorConfig, "core");
        // The cast throws ClassCastException unless the config is a Pvi.
        Pvi pvi = (Pvi)indicatorConfig;
        // intValue narrows whatever Number the setting holds to an int; a stored 2.7 would arrive
        // as 2.
        pvi.setStartIndex(this.startIndex.getValue().intValue());
        // The ordinal saved for priceType is turned back into a PriceSource before it reaches the
        // config.
        pvi.setPriceType(PriceSource.Companion.fromOrdinal(this.priceType.getValue()));
        return super.importSettings(indicatorConfig);
    }

    public final void setPriceType(EnumValue enumValue) {
        Intrinsics.checkNotNullParameter(enumValue, "<set-?>");
        this.priceType = enumValue;
    }

    public final void setStartIndex(NumberMinMax numberMinMax) {
        Intrinsics.checkNotNullParameter(numberMinMax, "<set-?>");
        this.startIndex = numberMinMax;
    }

    public final void setType(EIndicatorType eIndicatorType) {
        Intrinsics.checkNotNullParameter(eIndicatorType, "<set-?>");
        this.type = eIndicatorType;
    }
}
