/*
 * Names every configurable indicator property and pairs it with the string resource for its label,
 * which getResId returns. The constants are grouped by indicator: general settings first, then the
 * MACD, ADX, start index and fill, ICH, SAR, K and D period, and day-range blocks.
 */
package com.lorrerel.utils.panel;

import com.lorrerel.cfitradex.R;

public enum SettingType {

    AVERAGE_LINE(R.string.indicator_property_averageLine),
    DEVIATION(R.string.indicator_property_deviation),
    TYPE_OF_MOV_AVG(R.string.indicator_property_movAvg),
    DATA_TYPE(R.string.indicator_property_dataType),
    INTERVAL(R.string.indicator_property_interval),
    LINE(R.string.indicator_property_line),
    BAND(R.string.indicator_property_band),
    VALUE(R.string.indicator_property_value),
    TIME_SHIFT(R.string.indicator_property_timeShift),

    /**
     * The MACD block holds three line entries and three EMA period entries, each with its own
     * label resource.
     */
    MACD_HISTOGRAM(R.string.indicator_property_macd_histogram),
    MACD_SIGNAL_LINE(R.string.indicator_property_macd_signalLine),
    MACD_LINE(R.string.indicator_property_macd_MACDLine),
    EMA_FAST_INTERVAL(R.string.indicator_property_macd_fastEMAPeriod),
    EMA_SLOW_INTERVAL(R.string.indicator_property_macd_slowEMAPeriod),
    EMA_SIGNAL_INTERVAL(R.string.indicator_property_macd_signalEMAPeriod),

    ADX_LINE(R.string.indicator_property_adx_line),
    ADX_ADD_DI_LINE(R.string.indicator_property_adx_add_line),
    ADX_MINUS_DI_LINE(R.string.indicator_property_adx_minus_line),

    START_INDEX(R.string.indicator_property_startIndex),
    FILL(R.string.indicator_property_fill),

    ICH_CONVERSION_INTERVAL(R.string.indicator_property_ich_conversion_interval),
    ICH_CONVERSION_LINE(R.string.indicator_property_ich_conversion_line),
    ICH_BASE_INTERVAL(R.string.indicator_property_ich_base_interval),
    ICH_BASE_LINE(R.string.indicator_property_ich_base_line),
    ICH_SENKOU_SPAN_INTERVAL(R.string.indicator_property_ich_senkouSpanB_interval),
    ICH_SENKOU_SPAN_LINE(R.string.indicator_property_ich_senkouSpanB_line),
    ICH_CLOUD(R.string.indicator_property_ich_cloud),

    SAR_STEP_INTERVAL(R.string.indicator_property_sar_step_interval),
    SAR_MAX_STEP_INTERVAL(R.string.indicator_property_sar_max_step_interval),

    K_PERIOD(R.string.indicator_property_k_period),
    D_PERIOD(R.string.indicator_property_d_period),

    DAYS_NUMBER(R.string.indicator_property_days_number),
    START_DAY_TIME(R.string.indicator_property_start_day_time),
    /**
     * Appending new constants after END_DAY_TIME keeps the ordinal() of the existing ones, but
     * inserting earlier shifts every later ordinal.
     */
    END_DAY_TIME(R.string.indicator_property_end_day_time);

    /**
     * The label resource ID is fixed per constant, and the enum offers no lookup from an ID back
     * to a constant.
     */
    private final int resId;

    SettingType(int resId) {
        this.resId = resId;
    }

    public final int getResId() {
        return resId;
    }
}
