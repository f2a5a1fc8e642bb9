/*
 * Settings holder for the EIndicator.CHANNEL indicator with no settings of its own.
 * createNewToolCore builds a ChannelConfig and passes it to the importSettings inherited from
 * BaseIndicator, because this class does not override that method.
 */
package com.lorrerel.view.main.chart.proChart.indicators.channels;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.config.bands.ChannelConfig;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

public final class ChannelIndicator extends BaseIndicator {
    private final transient boolean needInit;
    private final EIndicator mIndicator = EIndicator.CHANNEL;

    private EIndicatorType type = EIndicatorType.CHANNELS;

    public ChannelIndicator() {
        // Mask 1 selects the default, so needInit ends up false.
        this(false, 1, null);
    }

    public ChannelIndicator(boolean needInit) {
        this.needInit = needInit;
    }

    // Bit 0 of the mask means needInit takes its default value.
    public ChannelIndicator(boolean needInit, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask 0 keeps the caller's flag; mask 1 replaces it with false.
        this((defaultsMask & 1) != 0 ? false : needInit);
    }

    @Override
    public IndicatorConfig createNewToolCore() {
        // With no override here, BaseIndicator alone decides what is copied into the
        // ChannelConfig.
        return importSettings(new ChannelConfig());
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
