/*
 * Forwards an edited value from a numeric input row to the bound item's onChange, passing the
 * BigDecimal unchanged.
 */
package com.lorrerel.view.drawingadapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;

final class NumberValueListener extends Lambda implements Function1 {
    final NumberInputAdapter.NumberInputViewHolder holder;

    NumberValueListener(NumberInputAdapter.NumberInputViewHolder numberInputViewHolder) {
        super(1);
        holder = numberInputViewHolder;
    }

    public final void invoke(BigDecimal it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Unlike the level row's listener, there is no conversion to double here, so the full
        // decimal value reaches the item.
        holder.getItem().getOnChange().invoke(it);
    }

    @Override
    public Object invoke(Object value) {
        invoke((BigDecimal) value);
        return Unit.INSTANCE;
    }
}
