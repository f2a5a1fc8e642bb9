/*
 * MarketOperationAdapter hands INSTANCE to the ChoiceItemDelegate for view type 7. Invoking it
 * with an item opens DialogManager's choice dialog, configured by a new ListChoiceInit bound to
 * that item, so each dialog works on exactly one item.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.investing.dialog.DialogManager;

// Opens a choice dialog for the operation list item
final class ListChoiceBuilder extends Lambda implements Function1 {
    public static final ListChoiceBuilder INSTANCE = new ListChoiceBuilder();

    ListChoiceBuilder() {
        super(1);
    }

    public final void invoke(ListItem.ChoiceItem2 item) {
        Intrinsics.checkNotNullParameter(item, "item");
        DialogManager.INSTANCE.createChoiceItem((Function1) new ListChoiceInit(item));
    }

    @Override
    public Object invoke(Object o1) {
        invoke((ListItem.ChoiceItem2) o1);
        return Unit.INSTANCE;
    }
}
