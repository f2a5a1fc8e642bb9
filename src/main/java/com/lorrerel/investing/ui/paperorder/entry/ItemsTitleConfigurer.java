/*
 * Supplies the dialog's title list by invoking the choice item's title-list supplier on each call.
 * The raw result is cast to a list of strings, and the DialogHost receiver is only null-checked.
 */
package com.lorrerel.investing.ui.paperorder.entry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class ItemsTitleConfigurer extends Lambda<List<? extends String>> implements Function1<DialogHost, List<? extends String>> {
    final ListItem.ChoiceItem2<Object> $item;

    ItemsTitleConfigurer(ListItem.ChoiceItem2<Object> choiceItem) {
        super(1);
        this.$item = choiceItem;
    }

    public final List<String> resolveTitles(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsTitle");
        // The cast is unchecked; a non-String element raises ClassCastException only where it is
        // read as a String.
        return (List) this.$item.getItemTitleList().invoke();
    }

    @Override
    public List<String> invoke(DialogHost host) {
        return resolveTitles(host);
    }
}
