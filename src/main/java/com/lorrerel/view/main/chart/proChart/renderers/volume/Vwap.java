/*
 * Default settings for the VWAP indicator, drawn in the price window with tick-size rounding and
 * one solid width-1 line in color 13. It holds a time window as a start and an end in epoch
 * milliseconds, plus a day count of 1, and Gson serializes all three under their field names. The
 * constructor derives the window from the start-of-day value of the current calendar. Callers can
 * replace any part of it through the setters, which do no checks.
 */
package com.lorrerel.view.main.chart.proChart.renderers.volume;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.profinanceapi.utils.StringUnescaper.CalendarUtils;
import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

import java.util.Calendar;
import java.util.Date;

public final class Vwap extends IndicatorConfig {
    public Vwap() {
        this.daysNumber = 1;
        this.startDayTimeMs = new Date().getTime();
        this.endDayTimeMs = new Date().getTime();
        this.daysNumber = 1;
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        // This replaces the earlier Date-based start with the value CalendarUtils.startOfDayMillis
        // returns for a fresh Calendar.
        this.startDayTimeMs = CalendarUtils.startOfDayMillis(calendar);
        // The end is that start-of-day value plus 86,400,000 ms (24 hours) minus 60,000 ms (one
        // minute), so a start of T gives an end of T + 86,340,000.
        Calendar calendar2 = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar2, "getInstance()");
        // one minute before the next day starts
        this.endDayTimeMs = (CalendarUtils.startOfDayMillis(calendar2) + 86400000) - 60000;
        setRoundToTickSize(true);
        setSeparatedWindow(false);
        // Unlike the other indicators, this adds its line at slot 0 directly with
        // addIndicatorLine, not through setIndicatorLine$default.
        addIndicatorLine(0, 1, new IndicatorPen2(SettingType.LINE, 1, ChartColor.COLOR_13.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID), 0);
    }

    @SerializedName("startDayTimeMs")
    private long startDayTimeMs;
    @SerializedName("endDayTimeMs")
    private long endDayTimeMs;
    @SerializedName("daysNumber")
    private int daysNumber;

    @Override
    public IndicatorKind getIndicatorType() {
        return IndicatorKind.VWAP;
    }

    public final long getStartDayTimeMs() {
        return this.startDayTimeMs;
    }

    public final void setStartDayTimeMs(long startDayTimeMs) {
        this.startDayTimeMs = startDayTimeMs;
    }

    public final long getEndDayTimeMs() {
        return this.endDayTimeMs;
    }

    public final void setEndDayTimeMs(long endDayTimeMs) {
        this.endDayTimeMs = endDayTimeMs;
    }

    public final int getDaysNumber() {
        return this.daysNumber;
    }

    public final void setDaysNumber(int daysNumber) {
        this.daysNumber = daysNumber;
    }
}
