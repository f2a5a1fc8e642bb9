/*
 * Supplies the Position2 that MarketTypeChoiceInit hands to the order type dialog, taken from the
 * captured item's optional getAny function.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.model2.Position2;

final class MarketTypeAccountLambda extends Lambda implements Function0 {
    final ListItem.ChoiceItem2 $item;

    MarketTypeAccountLambda(ListItem.ChoiceItem2 choiceItem2) {
        super(0);
        this.$item = choiceItem2;
    }

    /**
     * Returns null when getAny is null, when it yields null, or when it yields anything that is
     * not a Position2.
     */
    public final Position2 invoke() {
        Function0 $receiver = this.$item.getAny();
        Object any = $receiver != null ? $receiver.invoke() : null;
        if (!(any instanceof Position2)) {
            any = null;
        }
        return (Position2) any;
    }
}
