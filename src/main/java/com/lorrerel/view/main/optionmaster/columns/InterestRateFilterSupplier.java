/*
 * Supplies the input filters for the interest rate field: one DecimalInputFilter, built anew on
 * each call so no two fields share an instance.
 */
package com.lorrerel.view.main.optionmaster.columns;

import android.text.InputFilter;

import com.lorrerel.utils.filter.DecimalInputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InterestRateFilterSupplier extends Lambda<InputFilter[]> implements Function0<InputFilter[]> {
    public static final InterestRateFilterSupplier INSTANCE = new InterestRateFilterSupplier();

    InterestRateFilterSupplier() {
        super(0);
    }

    @Override
    public final InputFilter[] invoke() {
        // Same arguments as the T+ filter except the first flag is true and the fourth argument is
        // Double.MAX_VALUE instead of 999.0.
        return new InputFilter[]{new DecimalInputFilter(true, false, 0.0d, Double.MAX_VALUE, 0, 18, null)};
    }
}
