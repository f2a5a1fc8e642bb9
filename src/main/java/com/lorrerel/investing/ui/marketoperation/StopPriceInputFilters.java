/*
 * Creates the stop price field's input filters on each invoke, as a new one-element array.
 */
package com.lorrerel.investing.ui.marketoperation;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class StopPriceInputFilters extends Lambda<InputFilter[]> implements Function0<InputFilter[]> {
    public static final StopPriceInputFilters INSTANCE = new StopPriceInputFilters();

    StopPriceInputFilters() {
        super(0);
    }

    /**
     * Same arguments as the limit price filters, with true as the second flag where cash, shares
     * and quantity pass false.
     */
    public final InputFilter[] getFilters() {
        return new InputFilter[]{new DecimalInputFilter(true, true, 0.0d, 0.0d, 0,
                28, null)};
    }

    @Override
    public InputFilter[] invoke() {
        return getFilters();
    }
}
