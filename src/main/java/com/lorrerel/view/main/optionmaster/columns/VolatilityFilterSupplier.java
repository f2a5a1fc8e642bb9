/*
 * Supplies the input filters for the volatility field: one DecimalInputFilter, built anew on each
 * call.
 */
package com.lorrerel.view.main.optionmaster.columns;

import android.text.InputFilter;

import com.lorrerel.utils.filter.DecimalInputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VolatilityFilterSupplier extends Lambda<InputFilter[]> implements Function0<InputFilter[]> {
    public static final VolatilityFilterSupplier INSTANCE = new VolatilityFilterSupplier();

    VolatilityFilterSupplier() {
        super(0);
    }

    @Override
    public final InputFilter[] invoke() {
        // Unlike the other two filters, both flags are true, the third and fourth arguments are
        // -1.0E7 and 1.0E7, and a five-argument constructor is used.
        return new InputFilter[]{new DecimalInputFilter(true, true, -1.0E7d, 1.0E7d, 2)};
    }
}
