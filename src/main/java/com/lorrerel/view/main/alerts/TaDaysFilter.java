/*
 * Supplies the TA-days field's input filters as a zero-argument Kotlin function for the input row
 * built in TradingCentralSettings.
 */
package com.lorrerel.view.main.alerts;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class TaDaysFilter extends Lambda<InputFilter[]> implements Function0<InputFilter[]> {
    public static final TaDaysFilter INSTANCE = new TaDaysFilter();

    TaDaysFilter() {
        super(0);
    }

    public final InputFilter[] createTaDaysFilters() {
        // Matches the alerts-days filter except its fourth argument, 7.0 instead of 14.0; each
        // call builds a fresh array.
        return new InputFilter[]{new DecimalInputFilter(false, false, 1.0d, 7.0d, 0, 19, null)};
    }

    @Override
    public InputFilter[] invoke() {
        return createTaDaysFilters();
    }
}
