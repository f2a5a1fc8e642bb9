/*
 * Holds the three period settings of the ICH indicator and writes them onto an Ichimoku core. The
 * constructor sets the tenkan, kijun and senkou span B periods to defaults of 9, 26 and 52, each
 * with bounds of 1 and 1000. createNewToolCore builds a fresh Ichimoku and passes it through
 * importSettings. That method sets the periods first, then returns what
 * BaseIndicator.importSettings produces from the same core.
 */
package com.lorrerel.view.main.chart.proChart.indicators.trends;

import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.indicators.NumberMinMax;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.trend.Ichimoku;

public final class ICHIndicator extends BaseIndicator {
    private final EIndicator mIndicator;
    private EIndicatorType type;
    private NumberMinMax tenkanPeriod;
    private NumberMinMax kijunPeriod;
    private NumberMinMax senkouSpanBPeriod;
    /**
     * Kept from the constructor; transient, so default Java serialization skips it.
     */
    private final transient boolean needInit;

    public ICHIndicator() {
        this(false);
    }

    public ICHIndicator(boolean needInit) {
        this.needInit = needInit;
        mIndicator = EIndicator.ICH;
        type = EIndicatorType.TREND;
        tenkanPeriod = new NumberMinMax(9, 1, 1000, SettingType.ICH_CONVERSION_INTERVAL);
        kijunPeriod = new NumberMinMax(26, 1, 1000, SettingType.ICH_BASE_INTERVAL);
        senkouSpanBPeriod = new NumberMinMax(52, 1, 1000, SettingType.ICH_SENKOU_SPAN_INTERVAL);
    }

    @Override
    public EIndicator getMIndicator() {
        return mIndicator;
    }

    @Override
    public IndicatorConfig createNewToolCore() {
        return importSettings(new Ichimoku());
    }

    public final EIndicatorType getType() {
        return type;
    }

    public final void setType(EIndicatorType eIndicatorType) {
        this.type = eIndicatorType;
    }

    public final NumberMinMax getTenkanPeriod() {
        return tenkanPeriod;
    }

    public final void setTenkanPeriod(NumberMinMax numberMinMax) {
        this.tenkanPeriod = numberMinMax;
    }

    public final NumberMinMax getKijunPeriod() {
        return kijunPeriod;
    }

    public final void setKijunPeriod(NumberMinMax numberMinMax) {
        this.kijunPeriod = numberMinMax;
    }

    public final NumberMinMax getSenkouSpanBPeriod() {
        return senkouSpanBPeriod;
    }

    public final void setSenkouSpanBPeriod(NumberMinMax numberMinMax) {
        this.senkouSpanBPeriod = numberMinMax;
    }

    @Override
    public IndicatorConfig importSettings(IndicatorConfig toolCore) {
        // Only an Ichimoku may be passed in; any other IndicatorConfig fails the cast with
        // ClassCastException.
        Ichimoku ma = (Ichimoku) toolCore;
        // intValue drops any fraction, so a stored 26.9 reaches the core as 26; the three periods
        // are set independently of one another.
        ma.setTenkanPeriod(tenkanPeriod.getValue().intValue());
        ma.setKijunPeriod(kijunPeriod.getValue().intValue());
        ma.setSenkouSpanBPeriod(senkouSpanBPeriod.getValue().intValue());
        return super.importSettings(ma);
    }

}
