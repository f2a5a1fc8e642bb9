/*
 * MarketOperationAdapter passes INSTANCE to the ChoiceButtonDelegate for view type 1. Invoking it
 * with an item opens DialogManager's market order type dialog, configured by a new
 * MarketTypeChoiceInit bound to that item, so each dialog reports back to exactly one item.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.investing.dialog.DialogManager;

// Opens the market order type selector for the order type item
final class MarketTypeChoiceBuilder extends Lambda implements Function1 {
    public static final MarketTypeChoiceBuilder INSTANCE = new MarketTypeChoiceBuilder();

    MarketTypeChoiceBuilder() {
        super(1);
    }

    public final void invoke(ListItem.ChoiceItem2 item) {
        Intrinsics.checkNotNullParameter(item, "item");
        DialogManager.INSTANCE.createMarketOrderType((Function1) new MarketTypeChoiceInit(item));
    }

    @Override
    public Object invoke(Object o1) {
        invoke((ListItem.ChoiceItem2) o1);
        return Unit.INSTANCE;
    }
}
