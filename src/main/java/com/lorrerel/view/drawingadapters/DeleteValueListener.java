/*
 * Forwards an edited value from a level row's number field to the bound level's onChangeLevel.
 */
package com.lorrerel.view.drawingadapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;

final class DeleteValueListener extends Lambda implements Function1 {
    final DeleteAdapter.DeleteViewHolder holder;

    DeleteValueListener(DeleteAdapter.DeleteViewHolder deleteViewHolder) {
        super(1);
        holder = deleteViewHolder;
    }

    public final void invoke(BigDecimal it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The BigDecimal is narrowed to a double here, so the level receives the nearest double
        // value.
        holder.getItem().getOnChangeLevel().invoke(it.doubleValue());
    }

    @Override
    public Object invoke(Object value) {
        invoke((BigDecimal) value);
        return Unit.INSTANCE;
    }
}
