/*
 * Gives the quantity type field its starting mode, QuantityMode.QUANTITY, on every call, while the
 * field's list of modes from EmptyOrderListProvider starts empty.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;

final class QuantityTypeProvider extends Lambda<QuantityMode> implements Function0<QuantityMode> {
    public static final QuantityTypeProvider INSTANCE = new QuantityTypeProvider();

    QuantityTypeProvider() {
        super(0);
    }

    public final QuantityMode getValue() {
        return QuantityMode.QUANTITY;
    }

    @Override
    public QuantityMode invoke() {
        return getValue();
    }
}
