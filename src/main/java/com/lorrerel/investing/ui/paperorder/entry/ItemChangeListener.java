/*
 * A selection callback that passes the chosen value to the choice item's onChange function. A null
 * value fails the null check before the item is notified.
 */
package com.lorrerel.investing.ui.paperorder.entry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;

final class ItemChangeListener extends Lambda<Unit> implements Function1<Object, Unit> {
    final ListItem.ChoiceItem2<Object> $item;

    ItemChangeListener(ListItem.ChoiceItem2<Object> choiceItem) {
        super(1);
        this.$item = choiceItem;
    }

    public final void notifyChange(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The handler is fetched from the item on every call, so a handler replaced on the item is
        // the one used.
        this.$item.getOnChange().invoke(it);
    }

    @Override
    public Unit invoke(Object value) {
        notifyChange(value);
        return Unit.INSTANCE;
    }
}
