/*
 * Hands out a one-element array of decimal input filters through a single shared zero-argument
 * function instance.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class AmountInputFiltersSupplier extends Lambda<InputFilter[]> implements Function0<InputFilter[]>
{
    public static final AmountInputFiltersSupplier INSTANCE;

    static {
        INSTANCE = new AmountInputFiltersSupplier();
    }

    AmountInputFiltersSupplier() {
        super(0);
    }

    /**
     * A new DecimalInputFilter and a new array are built on each call, so two fields never share
     * one filter object.
     */
    public final InputFilter[] defaultValue() {
        return new InputFilter[] { new DecimalInputFilter(true, true, 0.0, 0.0, 0, 28, null) };
    }

    @Override
    public InputFilter[] invoke() {
        return defaultValue();
    }
}
