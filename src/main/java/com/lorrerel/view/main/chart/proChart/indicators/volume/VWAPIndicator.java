/*
 * Holds the settings of the volume-weighted average price indicator. They are how many days to
 * cover and a start and end time within the day. The default times come from the day the object is
 * built: CalendarUtils.startOfDayMillis for that day, and one minute before the following day.
 * Both are kept in final fields and wrapped as IndicatorTime settings. createNewToolCore makes a
 * new Vwap config. importSettings passes it the day count as an int and both times as epoch
 * milliseconds, then defers to BaseIndicator for the shared settings.
 */
package com.lorrerel.view.main.chart.proChart.indicators.volume;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.utils.StringUnescaper.CalendarUtils;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.indicators.IndicatorTime;
import com.lorrerel.view.main.chart.proChart.indicators.NumberMinMax;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.volume.Vwap;

import java.util.Calendar;
import java.util.Date;

public final class VWAPIndicator extends BaseIndicator {
    private final transient boolean needInit;
    private final EIndicator mIndicator;
    private EIndicatorType type;
    /**
     * These defaults are computed once per object, so an instance built on one day keeps that
     * day's dates afterwards.
     */
    private final long startOfDayMsDefault;
    private final long endOfDayMsDefault;
    private NumberMinMax daysNumber;
    private IndicatorTime startDayTime;
    private IndicatorTime endDayTime;

    public VWAPIndicator() {
        // Mask 1 makes needInit take its default, false.
        this(false, 1, null);
    }

    public VWAPIndicator(boolean needInit) {
        this.needInit = needInit;
        this.mIndicator = EIndicator.VWAP;
        this.type = EIndicatorType.VOLUME;
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        this.startOfDayMsDefault = CalendarUtils.startOfDayMillis(calendar);
        calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        // one minute before the next day starts
        this.endOfDayMsDefault = CalendarUtils.startOfDayMillis(calendar) + 86400000L - 60000L;
        // mask 16 leaves the fifth constructor argument at its default
        this.daysNumber = new NumberMinMax(1, 1, 366, SettingType.DAYS_NUMBER);
        // Each Date carries the construction day's date as well as the time of day, and getTime
        // later sends both as epoch milliseconds.
        this.startDayTime = new IndicatorTime(new Date(this.startOfDayMsDefault), SettingType.START_DAY_TIME);
        // With a start of day at S milliseconds, this end is S + 86,400,000 − 60,000 = S +
        // 86,340,000, which is 23 hours 59 minutes after S.
        this.endDayTime = new IndicatorTime(new Date(this.endOfDayMsDefault), SettingType.END_DAY_TIME);
    }

    // Kotlin default-argument constructor: bit 0 of the mask means needInit takes its default
    public VWAPIndicator(boolean needInit, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : needInit);
    }

    @Override
    public IndicatorConfig createNewToolCore() {
        return this.importSettings((IndicatorConfig)new Vwap());
    }

    @Override
    public EIndicator getMIndicator() {
        return this.mIndicator;
    }

    public final EIndicatorType getType() {
        return this.type;
    }

    @Override
    public IndicatorConfig importSettings(IndicatorConfig indicatorConfig) {
        Intrinsics.checkNotNullParameter(indicatorConfig, "core");
        // The cast throws ClassCastException unless the config is a Vwap.
        Vwap vwap = (Vwap)indicatorConfig;
        // intValue narrows the stored Number, whose declared range is 1 to 366, to an int.
        vwap.setDaysNumber(this.daysNumber.getValue().intValue());
        vwap.setStartDayTimeMs(this.startDayTime.getDate().getTime());
        vwap.setEndDayTimeMs(this.endDayTime.getDate().getTime());
        return super.importSettings(indicatorConfig);
    }

    public final void setType(EIndicatorType eIndicatorType) {
        Intrinsics.checkNotNullParameter(eIndicatorType, "<set-?>");
        this.type = eIndicatorType;
    }
}
