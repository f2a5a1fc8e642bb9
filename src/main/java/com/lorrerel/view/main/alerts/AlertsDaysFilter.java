/*
 * Supplies the alerts-days field's input filters as a zero-argument Kotlin function, which
 * TradingCentralSettings passes to its input row.
 */
package com.lorrerel.view.main.alerts;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class AlertsDaysFilter extends Lambda<InputFilter[]> implements Function0<InputFilter[]> {
    public static final AlertsDaysFilter INSTANCE = new AlertsDaysFilter();

    AlertsDaysFilter() {
        super(0);
    }

    /**
     * Allocates a fresh one-element array on every call, so no filter instance is shared between
     * rows.
     */
    public final InputFilter[] createAlertsDaysFilters() {
        return new InputFilter[]{new DecimalInputFilter(false, false, 1.0d, 14.0d, 0, 19, null)};
    }

    @Override
    public InputFilter[] invoke() {
        return createAlertsDaysFilters();
    }
}
