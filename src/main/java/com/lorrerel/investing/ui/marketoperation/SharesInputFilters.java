/*
 * Creates the shares field's input filters when invoked, returning a new single-element array each
 * time.
 */
package com.lorrerel.investing.ui.marketoperation;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class SharesInputFilters extends Lambda<InputFilter[]> implements Function0<InputFilter[]> {
    public static final SharesInputFilters INSTANCE = new SharesInputFilters();

    SharesInputFilters() {
        super(0);
    }

    /**
     * Arguments equal those of the cash and quantity filters; the price filters pass true as the
     * second flag instead.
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
