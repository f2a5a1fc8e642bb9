/*
 * Supplies the dialog's list of selectable values by invoking the choice item's item-list supplier
 * on each call. The DialogHost receiver is only null-checked.
 */
package com.lorrerel.investing.ui.paperorder.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class ItemsValueConfigurer extends Lambda<List<? extends Object>> implements Function1<DialogHost, List<? extends Object>> {
    final ListItem.ChoiceItem2<Object> $item;

    ItemsValueConfigurer(ListItem.ChoiceItem2<Object> choiceItem) {
        super(1);
        this.$item = choiceItem;
    }

    public final List<Object> resolveValues(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsValue");
        // The values come from a supplier separate from the titles, so both lists are read fresh
        // on each call.
        return (List) this.$item.getItemList().invoke();
    }

    @Override
    public List<Object> invoke(DialogHost host) {
        return resolveValues(host);
    }
}
