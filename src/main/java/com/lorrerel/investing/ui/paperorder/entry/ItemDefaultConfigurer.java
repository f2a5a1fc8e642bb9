/*
 * Supplies a dialog's default selection by invoking the choice item's itemSelected supplier each
 * time it is called. The DialogHost receiver is null-checked but otherwise unused.
 */
package com.lorrerel.investing.ui.paperorder.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.view.dialogs.DialogHost;

final class ItemDefaultConfigurer extends Lambda<Object> implements Function1<DialogHost, Object> {
    final ListItem.ChoiceItem2<Object> $item;

    ItemDefaultConfigurer(ListItem.ChoiceItem2<Object> choiceItem) {
        super(1);
        this.$item = choiceItem;
    }

    public final Object defaultValue(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemDefault");
        // The result is whatever the supplier returns at call time and is passed through uncast.
        return this.$item.getItemSelected().invoke();
    }

    @Override
    public Object invoke(DialogHost host) {
        return defaultValue(host);
    }
}
