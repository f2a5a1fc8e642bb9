/*
 * Configures the market order type dialog for one item. withOperation gets a supplier of the
 * item's Position2, and withClickListener gets a handler that reports the chosen int back to the
 * item.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.investing.ui.operationdialog.OperationDialog;

final class MarketTypeChoiceInit extends Lambda implements Function1 {
    final ListItem.ChoiceItem2 $item;

    MarketTypeChoiceInit(ListItem.ChoiceItem2 choiceItem2) {
        super(1);
        this.$item = choiceItem2;
    }

    /**
     * Both callbacks read the item only when called, so the Position2 is fetched when the dialog
     * asks for it, not during this setup.
     */
    public final void invoke(OperationDialog $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$createMarketOrderType");
        $receiver.withOperation((Function0) new MarketTypeAccountLambda(this.$item));
        $receiver.withClickListener((Function1) new MarketTypeSelectLambda(this.$item));
    }

    @Override
    public Object invoke(Object o1) {
        invoke((OperationDialog) o1);
        return Unit.INSTANCE;
    }
}
