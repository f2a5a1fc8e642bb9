/*
 * Click handler for the order type dialog that boxes the chosen int and passes it to the captured
 * item's getOnChange function.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;

final class MarketTypeSelectLambda extends Lambda implements Function1 {
    final ListItem.ChoiceItem2 $item;

    MarketTypeSelectLambda(ListItem.ChoiceItem2 choiceItem2) {
        super(1);
        this.$item = choiceItem2;
    }

    public final void invoke(int it) {
        this.$item.getOnChange().invoke(Integer.valueOf(it));
    }

    @Override
    public Object invoke(Object o1) {
        // The argument is cast to Number, so any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        invoke(((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
