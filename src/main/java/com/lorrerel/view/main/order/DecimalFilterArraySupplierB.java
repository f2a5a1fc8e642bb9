/*
 * Supplies a one-element array holding a decimal input filter, exposed as a zero-argument Kotlin
 * function through one shared instance.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class DecimalFilterArraySupplierB extends Lambda implements Function0 {
    public static final DecimalFilterArraySupplierB INSTANCE = new DecimalFilterArraySupplierB();

    DecimalFilterArraySupplierB() {
        super(0);
    }

    /**
     * Each call builds a new array and filter. This differs from DecimalFilterArraySupplier only
     * in passing false as the second flag.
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
