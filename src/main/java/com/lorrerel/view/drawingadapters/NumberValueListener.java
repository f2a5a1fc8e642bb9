package com.lorrerel.view.drawingadapters;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import java.math.BigDecimal;

/**
 * Passes the edited value, unchanged as BigDecimal, to the change handler of the item the holder
 * shows when the edit is reported.
 */
final class NumberValueListener extends Lambda implements Function1 {
    final NumberInputAdapter.NumberInputViewHolder holder;

    NumberValueListener(NumberInputAdapter.NumberInputViewHolder numberInputViewHolder) {
        super(1);
        holder = numberInputViewHolder;
    }

    public final void invoke(BigDecimal it) {
        Intrinsics.e(it, "it");
        holder.getItem().getOnChange().invoke(it);
    }

    @Override
    public Object invoke(Object value) {
        invoke((BigDecimal) value);
        return Unit.INSTANCE;
    }
}
