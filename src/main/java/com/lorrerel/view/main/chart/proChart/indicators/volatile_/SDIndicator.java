/*
 * Holds the settings of the standard deviation indicator, fixed to the SD identifier and the
 * volatility category. It has two choices: a moving-average type that defaults to simple and a
 * price source that defaults to close. createNewToolCore builds a BollingerBands config, not a
 * separate SD type. importSettings copies both choices into that config before BaseIndicator
 * applies the shared settings. The two choices are stored differently, one as an average-type key
 * and one as an enum ordinal, and each is decoded with its own lookup.
 */
package com.lorrerel.view.main.chart.proChart.indicators.volatile_;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.indicators.EnumValue;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.volatility.BollingerBands;

import java.util.ArrayList;
import java.util.List;

public final class SDIndicator extends BaseIndicator {
    private final transient boolean needInit;
    private final EIndicator mIndicator;
    private EIndicatorType type;
    private EnumValue movingAverageType;
    private EnumValue priceType;

    public SDIndicator() {
        // Mask 1 makes the delegated constructor take the default for needInit, so it ends up
        // false.
        this(false, 1, null);
    }

    public SDIndicator(boolean needInit) {
        this.needInit = needInit;
        this.mIndicator = EIndicator.SD;
        this.type = EIndicatorType.VOLATILITY;
        int simpleKey = AverageType.SIMPLE.getKey();
        AverageType[] averageTypes = AverageType.values();
        List<String> averageTypeNames = new ArrayList<>(averageTypes.length);
        for (AverageType averageType : averageTypes) {
            averageTypeNames.add(averageType.toString());
        }
        // The value is the key of AverageType.SIMPLE, and the option names follow
        // AverageType.values() order.
        this.movingAverageType = new EnumValue(simpleKey, SettingType.TYPE_OF_MOV_AVG, averageTypeNames);
        // priceType stores an ordinal, unlike movingAverageType. The name list below is built in
        // values() order, so value k matches priceSourceNames.get(k) and the k-th PriceSource
        // constant.
        int closeOrdinal = PriceSource.close.ordinal();
        PriceSource[] priceSources = PriceSource.values();
        List<String> priceSourceNames = new ArrayList<>(priceSources.length);
        for (PriceSource priceSource : priceSources) {
            priceSourceNames.add(priceSource.toString());
        }
        this.priceType = new EnumValue(closeOrdinal, SettingType.DATA_TYPE, priceSourceNames);
    }

    // Kotlin default-argument constructor: bit 0 of the mask means needInit takes its default
    public SDIndicator(boolean needInit, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : needInit);
    }

    @Override
    public IndicatorConfig createNewToolCore() {
        return this.importSettings((IndicatorConfig)new BollingerBands());
    }

    @Override
    public EIndicator getMIndicator() {
        return this.mIndicator;
    }

    public final EnumValue getMovingAverageType() {
        return this.movingAverageType;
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
        // The cast requires a BollingerBands config; passing any other IndicatorConfig throws
        // ClassCastException.
        BollingerBands bollingerBands = (BollingerBands)indicatorConfig;
        // fromKey matches the key stored by the constructor.
        bollingerBands.setMovingAverageType(AverageType.Companion.fromKey(this.movingAverageType.getValue()));
        // fromOrdinal matches the ordinal stored for priceType. Swapping the two lookups would
        // decode the wrong constant.
        bollingerBands.setPriceType(PriceSource.Companion.fromOrdinal(this.priceType.getValue()));
        return super.importSettings(indicatorConfig);
    }

    public final void setMovingAverageType(EnumValue enumValue) {
        Intrinsics.checkNotNullParameter(enumValue, "<set-?>");
        this.movingAverageType = enumValue;
    }

    public final void setPriceType(EnumValue enumValue) {
        Intrinsics.checkNotNullParameter(enumValue, "<set-?>");
        this.priceType = enumValue;
    }

    public final void setType(EIndicatorType eIndicatorType) {
        Intrinsics.checkNotNullParameter(eIndicatorType, "<set-?>");
        this.type = eIndicatorType;
    }
}
