/*
 * Supplies the input filters for the T+ field: one DecimalInputFilter, created anew on each call.
 */
package com.lorrerel.view.main.optionmaster.columns;

import android.text.InputFilter;

import com.lorrerel.utils.filter.DecimalInputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TPlusFilterSupplier extends Lambda<InputFilter[]> implements Function0<InputFilter[]> {
    public static final TPlusFilterSupplier INSTANCE = new TPlusFilterSupplier();

    TPlusFilterSupplier() {
        super(0);
    }

    @Override
    public final InputFilter[] invoke() {
        // Differs from the interest rate filter only in a false first flag and 999.0 where that
        // one passes Double.MAX_VALUE.
        return new InputFilter[]{new DecimalInputFilter(false, false, 0.0d, 999.0d, 0, 18, null)};
    }
}
