/*
 * Supplies a one-element array holding a decimal input filter, exposed as a zero-argument Kotlin
 * function through one shared instance.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class SignedDecimalFilterArraySupplier extends Lambda implements Function0 {
    public static final SignedDecimalFilterArraySupplier INSTANCE = new SignedDecimalFilterArraySupplier();

    SignedDecimalFilterArraySupplier() {
        super(0);
    }

    /**
     * Each call allocates a fresh array and filter. Despite the class name, the arguments match
     * DecimalFilterArraySupplierB exactly, with the second flag false.
     */
    public final InputFilter[] getValue() {
        // mask 28: the two doubles and the int take their default values
        return new InputFilter[]{new DecimalInputFilter(true, false, 0.0d, 0.0d, 0, 28, null)};
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
