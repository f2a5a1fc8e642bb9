package com.lorrerel.investing.ui.paperorder.entry;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.core.model.items.ListItem;

/**
 * Quantity callback for AmountInputAdapter. It does nothing with the item, so amount edits here
 * trigger no extra action.
 */
final class NoOpQuantityHandler extends Lambda implements Function1<ListItem.AmountItem, Unit> {
    public static final NoOpQuantityHandler INSTANCE = new NoOpQuantityHandler();

    NoOpQuantityHandler() {
        super(1);
    }

    public final void ignoreQuantity(ListItem.AmountItem it) {
        Intrinsics.e(it, "it");
    }

    @Override
    public Unit invoke(ListItem.AmountItem item) {
        ignoreQuantity(item);
        return Unit.INSTANCE;
    }
}
