/*
 * Builds the limit price field's input filters on demand, as a new one-element array on each call.
 */
package com.lorrerel.investing.ui.marketoperation;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class LimitPriceInputFilters extends Lambda<InputFilter[]> implements Function0<InputFilter[]> {
    public static final LimitPriceInputFilters INSTANCE = new LimitPriceInputFilters();

    LimitPriceInputFilters() {
        super(0);
    }

    /**
     * Passes true as the second flag, like the stop price filters and unlike the cash, shares and
     * quantity filters; the other arguments match theirs.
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
