/*
 * Provides a one-element array with a decimal input filter, through one shared zero-argument
 * function instance.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class QuantityInputFiltersSupplier extends Lambda<InputFilter[]> implements Function0<InputFilter[]>
{
    public static final QuantityInputFiltersSupplier INSTANCE;

    static {
        INSTANCE = new QuantityInputFiltersSupplier();
    }

    QuantityInputFiltersSupplier() {
        super(0);
    }

    /**
     * The array and its filter are newly allocated per call, so one caller's changes to its array
     * do not reach another caller.
     */
    public final InputFilter[] defaultValue() {
        return new InputFilter[] { new DecimalInputFilter(true, true, 0.0, 0.0, 0, 28, null) };
    }

    @Override
    public InputFilter[] invoke() {
        return defaultValue();
    }
}
