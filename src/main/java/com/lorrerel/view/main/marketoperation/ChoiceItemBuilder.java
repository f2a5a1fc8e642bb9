/*
 * Configures a choice dialog for one ChoiceItem2. Invoked with the ListDialog as receiver, it
 * installs four callbacks that all share the captured item. The dialog's default selection,
 * titles, values and click handling therefore come from that item's functions at the moment the
 * dialog calls them.
 */
package com.lorrerel.view.main.marketoperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.view.dialogs.ListDialog;

final class ChoiceItemBuilder extends Lambda implements Function1
{
    final ListItem.ChoiceItem2<Object> item;
    
    ChoiceItemBuilder(final ListItem.ChoiceItem2<Object> item) {
        super(1);
        this.item = item;
    }
    
    public final void invoke(final ListDialog<Object> listDialog) {
        Intrinsics.checkNotNullParameter(listDialog, "$this$createChoiceItem");
        listDialog.itemDefault((Function1)new DefaultItemProvider(this.item));
        listDialog.itemsTitle((Function1)new ItemsTitleProvider(this.item));
        listDialog.itemsValue((Function1)new ItemsValueProvider(this.item));
        listDialog.onItemClick((Function1)new ItemChangeListener(this.item));
    }

    @Override
    public Object invoke(final Object o1) {
        this.invoke((ListDialog<Object>)o1);
        return Unit.INSTANCE;
    }
}
