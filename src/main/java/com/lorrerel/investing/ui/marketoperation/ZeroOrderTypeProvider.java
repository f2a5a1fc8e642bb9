/*
 * Gives the order type field its default selection, the Integer 0 autoboxed from the literal;
 * Integer.valueOf caches small values, so each call returns the same object.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ZeroOrderTypeProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final ZeroOrderTypeProvider INSTANCE = new ZeroOrderTypeProvider();

    ZeroOrderTypeProvider() {
        super(0);
    }

    public final Integer getValue() {
        return 0;
    }

    @Override
    public Integer invoke() {
        return getValue();
    }
}
