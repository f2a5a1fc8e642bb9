/*
 * Supplies a one-element array holding a decimal input filter, exposed as a zero-argument Kotlin
 * function through one shared instance.
 */
package com.lorrerel.view.main.order;

import android.text.InputFilter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.utils.filter.DecimalInputFilter;

final class DecimalFilterArraySupplier extends Lambda implements Function0 {
    public static final DecimalFilterArraySupplier INSTANCE = new DecimalFilterArraySupplier();

    DecimalFilterArraySupplier() {
        super(0);
    }

    /**
     * Each call builds a new array and a new filter, so no two fields share a filter object; here
     * both leading flags are true.
     */
    public final InputFilter[] getValue() {
        // mask 28: the two doubles and the int take their default values
        return new InputFilter[]{new DecimalInputFilter(true, true, 0.0d, 0.0d, 0, 28, null)};
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
