/*
 * Zero-argument function that returns the constant colour int -65536; ResourceColorPalette wraps
 * its single INSTANCE in a lazy and unboxes the result for getBorderColor.
 */
package com.lorrerel.utils.palette;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BorderColorSupplier extends Lambda implements Function0 {
    public static final BorderColorSupplier INSTANCE = new BorderColorSupplier();

    BorderColorSupplier() {
        super(0);
    }

    public final Integer getColor() {
        return -65536;
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
