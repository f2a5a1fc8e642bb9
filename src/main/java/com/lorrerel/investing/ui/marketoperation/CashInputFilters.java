/*
 * Supplies the cash field's input filters on demand; each call returns a new one-element array
 * holding a fresh DecimalInputFilter.
 */
package com.lorrerel.investing.ui.marketoperation;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class CashInputFilters extends Lambda<InputFilter[]> implements Function0<InputFilter[]> {
    public static final CashInputFilters INSTANCE = new CashInputFilters();

    CashInputFilters() {
        super(0);
    }

    /**
     * Arguments match the shares and quantity filters; the price filters differ only in passing
     * true as the second flag.
     */
    public final InputFilter[] getFilters() {
        return new InputFilter[]{new DecimalInputFilter(true, false, 0.0d, 0.0d, 0,
                28, null)};
    }

    @Override
    public InputFilter[] invoke() {
        return getFilters();
    }
}
