/*
 * Supplies a one-element array holding a decimal input filter through a single shared
 * zero-argument function.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class SingleDecimalInputFiltersSupplier extends Lambda<InputFilter[]> implements Function0<InputFilter[]>
{
    public static final SingleDecimalInputFiltersSupplier INSTANCE;

    static {
        INSTANCE = new SingleDecimalInputFiltersSupplier();
    }

    SingleDecimalInputFiltersSupplier() {
        super(0);
    }

    public final InputFilter[] defaultValue() {
        // The only difference from the package's other decimal filter suppliers is false as the
        // second constructor flag, and a fresh filter is built per call.
        return new InputFilter[] { new DecimalInputFilter(true, false, 0.0, 0.0, 0, 28, null) };
    }

    @Override
    public InputFilter[] invoke() {
        return defaultValue();
    }
}
