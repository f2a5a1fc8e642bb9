/*
 * A stateless, single-instance callback receives a choice list item and asks DialogManager to
 * create a choice dialog. It passes a ChoiceItemConfigurer built around that item, which wires the
 * dialog's default, titles, values and selection handling.
 */
package com.lorrerel.investing.ui.paperorder.entry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.investing.dialog.DialogManager;

final class ChoiceItemBinder extends Lambda<Unit> implements Function1<ListItem.ChoiceItem2<?>, Unit> {
    public static final ChoiceItemBinder INSTANCE = new ChoiceItemBinder();

    ChoiceItemBinder() {
        super(1);
    }

    public final void bindItem(final ListItem.ChoiceItem2<?> item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // The unchecked cast to ChoiceItem2<Object> lets the configurer and its callbacks treat
        // values as plain Object.
        DialogManager.INSTANCE
                .createChoiceItem(new ChoiceItemConfigurer((ListItem.ChoiceItem2<Object>) item));
    }

    @Override
    public Unit invoke(ListItem.ChoiceItem2<?> item) {
        bindItem(item);
        return Unit.INSTANCE;
    }
}
