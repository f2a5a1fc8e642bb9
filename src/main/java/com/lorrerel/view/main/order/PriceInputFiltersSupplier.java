/*
 * Hands out a one-element array holding a decimal input filter through a single shared
 * zero-argument function.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class PriceInputFiltersSupplier extends Lambda<InputFilter[]> implements Function0<InputFilter[]>
{
    public static final PriceInputFiltersSupplier INSTANCE;

    static {
        INSTANCE = new PriceInputFiltersSupplier();
    }

    PriceInputFiltersSupplier() {
        super(0);
    }

    /**
     * Each call builds a fresh filter and a fresh array, so no two callers share filter state.
     */
    public final InputFilter[] defaultValue() {
        return new InputFilter[] { new DecimalInputFilter(true, true, 0.0, 0.0, 0, 28, null) };
    }

    @Override
    public InputFilter[] invoke() {
        return defaultValue();
    }
}
