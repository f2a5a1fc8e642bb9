/*
 * Dialog callback that yields the current default choice for the operation list dialog.
 * ListChoiceInit passes it to a SelectionDialog's itemDefault, and the item's getItemSelected
 * function is read each time the dialog calls it.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.view.dialogs.DialogHost;

final class ListItemDefaultLambda extends Lambda implements Function1 {
    final ListItem.ChoiceItem2 $item;

    ListItemDefaultLambda(ListItem.ChoiceItem2 choiceItem2) {
        super(1);
        this.$item = choiceItem2;
    }

    /**
     * The host argument is only null-checked and is otherwise unused; the result comes from the
     * captured item.
     */
    public final Object invoke(DialogHost $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$itemDefault");
        return this.$item.getItemSelected().invoke();
    }

    @Override
    public Object invoke(Object o1) {
        return invoke((DialogHost) o1);
    }
}
