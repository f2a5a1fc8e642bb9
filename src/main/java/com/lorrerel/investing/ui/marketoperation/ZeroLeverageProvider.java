/*
 * Supplies the leverage field's default selected value, a Short of 0, which the field's empty
 * value list doesn't contain.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ZeroLeverageProvider extends Lambda<Short> implements Function0<Short> {
    public static final ZeroLeverageProvider INSTANCE = new ZeroLeverageProvider();

    ZeroLeverageProvider() {
        super(0);
    }

    public final Short getValue() {
        return (short) 0;
    }

    @Override
    public Short invoke() {
        return getValue();
    }
}
