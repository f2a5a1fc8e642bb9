/*
 * One-argument callback that passes each new BigDecimal from a holder's number field to the
 * onChange callback of the item that holder currently shows.
 */
package com.lorrerel.view.itemadapters;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NumberChangedListener extends Lambda<Unit> implements Function1<BigDecimal, Unit> {
    final NumberInputAdapter.NumberInputViewHolder viewHolder;

    NumberChangedListener(NumberInputAdapter.NumberInputViewHolder viewHolder) {
        super(1);
        this.viewHolder = viewHolder;
    }

    @Override
    public Unit invoke(BigDecimal it) {
        // innerItem is read on every call rather than captured, so after the holder is rebound,
        // values go to the new item.
        viewHolder.getInnerItem().getOnChange().invoke(it);
        return Unit.INSTANCE;
    }
}
