/*
 * Supplies the candle-days field's input filters as a zero-argument Kotlin function for the input
 * row built in TradingCentralSettings.
 */
package com.lorrerel.view.main.alerts;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class CandleDaysFilter extends Lambda<InputFilter[]> implements Function0<InputFilter[]> {
    public static final CandleDaysFilter INSTANCE = new CandleDaysFilter();

    CandleDaysFilter() {
        super(0);
    }

    public final InputFilter[] createCandleDaysFilters() {
        // Same arguments as the alerts-days filter except the last int, 18 here against 19 there;
        // a new array is made per call.
        return new InputFilter[]{new DecimalInputFilter(false, false, 1.0d, 14.0d, 0, 18, null)};
    }

    @Override
    public InputFilter[] invoke() {
        return createCandleDaysFilters();
    }
}
