/*
 * Configures a SelectionDialog from one choice item by registering four callbacks that all hold
 * the same item. They supply the default selection, the title list and the value list, and they
 * pass a chosen value back to the item's change handler. Each callback reads the item's suppliers
 * only when the dialog invokes it, not at registration.
 */
package com.lorrerel.investing.ui.paperorder.entry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.investing.dialog.SelectionDialog;

final class ChoiceItemConfigurer extends Lambda<Unit> implements Function1<SelectionDialog<Object>, Unit> {
    final ListItem.ChoiceItem2<Object> $item;

    ChoiceItemConfigurer(ListItem.ChoiceItem2<Object> choiceItem) {
        super(1);
        this.$item = choiceItem;
    }

    public final void configure(SelectionDialog<Object> $this$createChoiceItem) {
        Intrinsics.checkNotNullParameter($this$createChoiceItem, "$this$createChoiceItem");
        // The raw Function1 casts drop the generic types so the Object-typed callbacks fit the
        // dialog's setters.
        $this$createChoiceItem.itemDefault((Function1) new ItemDefaultConfigurer(this.$item));
        $this$createChoiceItem.setTitles((Function1) new ItemsTitleConfigurer(this.$item));
        $this$createChoiceItem.setItems((Function1) new ItemsValueConfigurer(this.$item));
        $this$createChoiceItem.onItemSelected((Function1) new ItemChangeListener(this.$item));
    }

    @Override
    public Unit invoke(SelectionDialog<Object> dialog) {
        configure(dialog);
        return Unit.INSTANCE;
    }
}
