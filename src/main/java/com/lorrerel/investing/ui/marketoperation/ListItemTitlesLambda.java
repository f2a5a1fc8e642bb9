/*
 * Supplies the display titles for the operation list dialog. It calls the captured item's
 * getItemTitleList each time the dialog asks, so the titles follow the item's current state rather
 * than a copy taken at setup.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class ListItemTitlesLambda extends Lambda implements Function1 {
    final ListItem.ChoiceItem2 $item;

    ListItemTitlesLambda(ListItem.ChoiceItem2 choiceItem2) {
        super(1);
        this.$item = choiceItem2;
    }

    public final List<String> invoke(DialogHost $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$itemsTitle");
        // The raw cast is unchecked, so a result that is not a List throws ClassCastException
        // here.
        return (List) this.$item.getItemTitleList().invoke();
    }

    @Override
    public Object invoke(Object o1) {
        return invoke((DialogHost) o1);
    }
}
