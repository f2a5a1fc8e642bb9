/*
 * Holds the user-editable settings of the EIndicator.BBF chart indicator (deviation,
 * moving-average type and price source) and turns them into a BollingerBandsFillConfig.
 * createNewToolCore makes a fresh config and passes it to importSettings, which writes the three
 * settings into it, hands it to BaseIndicator.importSettings and returns that result. The two
 * choice settings are kept as EnumValue integers and are decoded into AverageType and PriceSource
 * only at import time.
 */
package com.lorrerel.view.main.chart.proChart.indicators.channels;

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
import com.lorrerel.view.main.chart.proChart.renderers.indicators.config.bands.BollingerBandsFillConfig;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;

import java.util.ArrayList;
import java.util.List;

public final class BBFIndicator extends BaseIndicator {
    /**
     * Set once by the constructor; because it is transient, serializers that honor the modifier
     * leave it out.
     */
    private final transient boolean needInit;
    /**
     * Fixed identity reported by getMIndicator; it has no setter.
     */
    private final EIndicator mIndicator = EIndicator.BBF;

    /**
     * Built from 2, 1 and 100; importSettings passes only the integer part of the held value to
     * the config.
     */
    private NumberMinMax deviation = new NumberMinMax(2, 1, 100, SettingType.DEVIATION);

    /**
     * Holds an AverageType key, not a list position; the label list beside it has one entry per
     * AverageType in values() order.
     */
    private EnumValue movingAverageType;

    private EnumValue priceType;

    private EIndicatorType type = EIndicatorType.CHANNELS;

    public BBFIndicator() {
        // Mask 1 has bit 0 set, so needInit becomes false and the null marker is never looked at.
        this(false, 1, null);
    }

    public BBFIndicator(boolean needInit) {
        this.needInit = needInit;
        // Labels come from each constant's toString, so renaming or reordering AverageType changes
        // what the option list shows.
        AverageType[] averageTypes = AverageType.values();
        List<String> averageTypeNames = new ArrayList<>(averageTypes.length);
        for (AverageType averageType : averageTypes) {
            averageTypeNames.add(averageType.toString());
        }
        // Starts at SIMPLE's key, which is the form that fromKey decodes in importSettings.
        this.movingAverageType = new EnumValue(AverageType.SIMPLE.getKey(), SettingType.TYPE_OF_MOV_AVG, averageTypeNames);
        PriceSource[] priceSources = PriceSource.values();
        List<String> priceSourceNames = new ArrayList<>(priceSources.length);
        for (PriceSource priceSource : priceSources) {
            priceSourceNames.add(priceSource.toString());
        }
        // Starts at close's ordinal, which is also close's index in priceSourceNames;
        // importSettings decodes it with fromValue.
        this.priceType = new EnumValue(PriceSource.close.ordinal(), SettingType.DATA_TYPE, priceSourceNames);
    }

    // Bit 0 of the mask means needInit takes its default value.
    public BBFIndicator(boolean needInit, int defaultsMask, DefaultConstructorMarker marker) {
        // With mask 1 the caller's flag is replaced by false; with mask 0 it is passed through
        // unchanged.
        this((defaultsMask & 1) != 0 ? false : needInit);
    }

    @Override
    public IndicatorConfig createNewToolCore() {
        // The new config gets this indicator's current settings before it is returned.
        return importSettings(new BollingerBandsFillConfig());
    }

    public final NumberMinMax getDeviation() {
        return this.deviation;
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
        // Fails at once on a null config and reports the name "core".
        Intrinsics.checkNotNullParameter(indicatorConfig, "core");
        // Only a BollingerBandsFillConfig works here; any other config type throws
        // ClassCastException before anything is written.
        BollingerBandsFillConfig bollingerBandsFillConfig = (BollingerBandsFillConfig) indicatorConfig;
        // intValue truncates, so a held 2.9 reaches the config as 2.
        bollingerBandsFillConfig.setDeviation(this.deviation.getValue().intValue());
        bollingerBandsFillConfig.setMovingAverageType(AverageType.Companion.fromKey(this.movingAverageType.getValue()));
        bollingerBandsFillConfig.setPriceType(PriceSource.Companion.fromValue(this.priceType.getValue()));
        // This class's own fields are written first, then the base class applies its shared
        // settings to the same object and supplies the return value.
        return super.importSettings(indicatorConfig);
    }

    public final void setDeviation(NumberMinMax numberMinMax) {
        Intrinsics.checkNotNullParameter(numberMinMax, "<set-?>");
        // Stores the given object itself, not a copy, so later edits to it show up in the next
        // importSettings.
        this.deviation = numberMinMax;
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
        // Replaces the CHANNELS group that every new instance starts with.
        this.type = eIndicatorType;
    }
}
