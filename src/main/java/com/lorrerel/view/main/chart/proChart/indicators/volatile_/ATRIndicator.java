/*
 * Holds the settings of the average true range indicator and turns them into a renderer config.
 * The constructor fixes the ATR identifier and the volatility category. It also sets up a
 * moving-average choice that starts on the simple type and lists every AverageType name as an
 * option. createNewToolCore makes a fresh Atr config and passes it through importSettings. That
 * method writes the chosen average type into the config, then hands it to BaseIndicator for the
 * shared settings.
 */
package com.lorrerel.view.main.chart.proChart.indicators.volatile_;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.indicators.EnumValue;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.volatility.Atr;

import java.util.ArrayList;
import java.util.List;

public final class ATRIndicator extends BaseIndicator {
    private final transient boolean needInit;
    private final EIndicator mIndicator;
    private EIndicatorType type;
    private EnumValue movingAverageType;

    public ATRIndicator() {
        // Mask 1 sets bit 0, so the three-argument constructor ignores the false passed here and
        // uses the default instead, which is also false.
        this(false, 1, null);
    }

    public ATRIndicator(boolean needInit) {
        this.needInit = needInit;
        this.mIndicator = EIndicator.ATR;
        this.type = EIndicatorType.VOLATILITY;
        int simpleKey = AverageType.SIMPLE.getKey();
        AverageType[] averageTypes = AverageType.values();
        List<String> averageTypeNames = new ArrayList<>(averageTypes.length);
        for (AverageType averageType : averageTypes) {
            averageTypeNames.add(averageType.toString());
        }
        // The stored value is the average type's key, not its index in the name list.
        // importSettings decodes it with fromKey, so anything that writes this setting must store
        // keys too.
        this.movingAverageType = new EnumValue(simpleKey, SettingType.TYPE_OF_MOV_AVG, averageTypeNames);
    }

    // Kotlin default-argument constructor: bit 0 of the mask means needInit takes its default
    public ATRIndicator(boolean needInit, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : needInit);
    }

    @Override
    public IndicatorConfig createNewToolCore() {
        return this.importSettings((IndicatorConfig)new Atr());
    }

    @Override
    public EIndicator getMIndicator() {
        return this.mIndicator;
    }

    public final EnumValue getMovingAverageType() {
        return this.movingAverageType;
    }

    public final EIndicatorType getType() {
        return this.type;
    }

    @Override
    public IndicatorConfig importSettings(IndicatorConfig indicatorConfig) {
        Intrinsics.checkNotNullParameter(indicatorConfig, "core");
        // The cast throws ClassCastException for any config that is not an Atr, so only the kind
        // built by createNewToolCore belongs here.
        Atr atr = (Atr)indicatorConfig;
        atr.setMovingAverageType(AverageType.Companion.fromKey(this.movingAverageType.getValue()));
        // The average type is written before the base call, and the base method's result is what
        // callers get back.
        return super.importSettings(indicatorConfig);
    }

    public final void setMovingAverageType(EnumValue enumValue) {
        Intrinsics.checkNotNullParameter(enumValue, "<set-?>");
        this.movingAverageType = enumValue;
    }

    public final void setType(EIndicatorType eIndicatorType) {
        Intrinsics.checkNotNullParameter(eIndicatorType, "<set-?>");
        this.type = eIndicatorType;
    }
}
