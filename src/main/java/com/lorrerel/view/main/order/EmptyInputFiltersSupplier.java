/*
 * Supplies an input-filter array with no entries through one shared zero-argument function.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyInputFiltersSupplier extends Lambda<InputFilter[]> implements Function0<InputFilter[]>
{
    public static final EmptyInputFiltersSupplier INSTANCE;

    static {
        INSTANCE = new EmptyInputFiltersSupplier();
    }

    EmptyInputFiltersSupplier() {
        super(0);
    }

    public final InputFilter[] defaultValue() {
        // A zero-length array set as a text field's filters leaves typed text unfiltered, and a
        // new array is allocated on each call.
        return new InputFilter[0];
    }

    @Override
    public InputFilter[] invoke() {
        return defaultValue();
    }
}
