/*
 * Describes the on-balance volume indicator. It has no tunable settings of its own and only fixes
 * the OBV identifier and the volume category. Because it does not override importSettings,
 * createNewToolCore hands a fresh Obv config straight to the inherited
 * BaseIndicator.importSettings.
 */
package com.lorrerel.view.main.chart.proChart.indicators.volume;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.volume.Obv;

public final class OBVIndicator extends BaseIndicator {
    private final transient boolean needInit;
    private final EIndicator mIndicator;
    private EIndicatorType type;

    public OBVIndicator() {
        // Mask 1 makes the delegated constructor use the default for needInit, so it is false.
        this(false, 1, null);
    }

    public OBVIndicator(boolean needInit) {
        this.needInit = needInit;
        this.mIndicator = EIndicator.OBV;
        this.type = EIndicatorType.VOLUME;
    }

    // Kotlin default-argument constructor: bit 0 of the mask means needInit takes its default
    public OBVIndicator(boolean needInit, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : needInit);
    }

    @Override
    public IndicatorConfig createNewToolCore() {
        // The result is whatever BaseIndicator.importSettings returns after applying the shared
        // settings to the new Obv.
        return this.importSettings((IndicatorConfig)new Obv());
    }

    @Override
    public EIndicator getMIndicator() {
        return this.mIndicator;
    }

    public final EIndicatorType getType() {
        return this.type;
    }

    public final void setType(EIndicatorType eIndicatorType) {
        Intrinsics.checkNotNullParameter(eIndicatorType, "<set-?>");
        this.type = eIndicatorType;
    }
}
