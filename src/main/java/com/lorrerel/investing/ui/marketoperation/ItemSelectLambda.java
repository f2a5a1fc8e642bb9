/*
 * Click callback that QuantityChoiceInit installs on a SelectionDialog; the chosen value is passed
 * unchanged to the captured item's getOnChange function.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;

final class ItemSelectLambda extends Lambda implements Function1 {
    final ListItem.ChoiceItem2 $item;

    ItemSelectLambda(ListItem.ChoiceItem2 choiceItem2) {
        super(1);
        this.$item = choiceItem2;
    }

    /**
     * A null selection throws here, before it reaches the item's listener.
     */
    public final void select(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$item.getOnChange().invoke(it);
    }

    @Override
    public Object invoke(Object o1) {
        select(o1);
        return Unit.INSTANCE;
    }
}
