/*
 * Supplies the quantity field's input filters on demand; every invoke builds a new one-element
 * array, so no filter instance is shared between fields or calls.
 */
package com.lorrerel.investing.ui.marketoperation;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class DecimalInputFilters extends Lambda<InputFilter[]> implements Function0<InputFilter[]> {
    public static final DecimalInputFilters INSTANCE = new DecimalInputFilters();

    DecimalInputFilters() {
        super(0);
    }

    /**
     * Constructor arguments are identical to those of the cash and shares filters.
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
