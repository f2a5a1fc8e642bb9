/*
 * Configures the choice dialog opened by ListChoiceBuilder by wiring four callbacks, all bound to
 * the same item: the default value, the titles, the values and the click handler.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.investing.dialog.SelectionDialog;

final class ListChoiceInit extends Lambda implements Function1 {
    final ListItem.ChoiceItem2 $item;

    ListChoiceInit(ListItem.ChoiceItem2 choiceItem2) {
        super(1);
        this.$item = choiceItem2;
    }

    /**
     * None of the item's functions run here. Each callback reads them only when the dialog calls
     * it, so later changes to the item still show in an open dialog.
     */
    public final void invoke(SelectionDialog<Object> $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$createChoiceItem");
        $receiver.itemDefault((Function1) new ListItemDefaultLambda(this.$item));
        $receiver.itemsTitle((Function1) new ListItemTitlesLambda(this.$item));
        $receiver.itemsValue((Function1) new ListItemValuesLambda(this.$item));
        $receiver.setOnClick((Function1) new ListItemSelectLambda(this.$item));
    }

    @Override
    public Object invoke(Object o1) {
        invoke((SelectionDialog) o1);
        return Unit.INSTANCE;
    }
}
