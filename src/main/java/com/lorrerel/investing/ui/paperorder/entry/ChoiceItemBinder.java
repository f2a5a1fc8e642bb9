package com.lorrerel.investing.ui.paperorder.entry;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.core.model.items.ListItem;
import com.lorrerel.investing.dialog.DialogManager;

/**
 * A stateless shared instance handed to ChoiceDelegate. For each choice item it passes
 * DialogManager.createTyped a configurer for that item.
 */
final class ChoiceItemBinder extends Lambda implements Function1<ListItem.ChoiceItem2<?>, Unit> {
    public static final ChoiceItemBinder INSTANCE = new ChoiceItemBinder();

    ChoiceItemBinder() {
        super(1);
    }

    public final void bindItem(final ListItem.ChoiceItem2<?> item) {
        Intrinsics.e(item, "item");

        DialogManager.INSTANCE
                .createTyped(new ChoiceItemConfigurer((ListItem.ChoiceItem2<Object>) item));
    }

    @Override
    public Unit invoke(ListItem.ChoiceItem2<?> item) {
        bindItem(item);
        return Unit.INSTANCE;
    }
}
