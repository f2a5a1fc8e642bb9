package com.lorrerel.investing.ui.paperorder.entry;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.core.model.items.ListItem;

/**
 * Passes the value picked in the dialog straight to the choice item's onChange callback, and
 * returns Unit.
 */
final class ItemChangeListener extends Lambda implements Function1<Object, Unit> {
    final ListItem.ChoiceItem2<Object> $item;

    ItemChangeListener(ListItem.ChoiceItem2<Object> choiceItem) {
        super(1);
        this.$item = choiceItem;
    }

    public final void notifyChange(Object it) {
        Intrinsics.e(it, "it");
        this.$item.getOnChange().invoke(it);
    }

    @Override
    public Unit invoke(Object p1) {
        notifyChange(p1);
        return Unit.INSTANCE;
    }
}
