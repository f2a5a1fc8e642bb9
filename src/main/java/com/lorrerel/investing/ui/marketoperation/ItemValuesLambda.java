/*
 * Supplies the selectable values for the quantity choice dialog. It calls the captured item's
 * getItemList each time the dialog asks, so nothing is cached in this object.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class ItemValuesLambda extends Lambda implements Function1 {
    final ListItem.ChoiceItem2 $item;

    ItemValuesLambda(ListItem.ChoiceItem2 choiceItem2) {
        super(1);
        this.$item = choiceItem2;
    }

    public final List<Object> invoke(DialogHost $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$itemsValue");
        // The raw cast is unchecked, so a result that is not a List throws ClassCastException
        // here.
        return (List) this.$item.getItemList().invoke();
    }

    @Override
    public Object invoke(Object o1) {
        return invoke((DialogHost) o1);
    }
}
