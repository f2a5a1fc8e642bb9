/*
 * Supplies the values behind the dialog's entries by calling the item's getItemList function
 * whenever the dialog requests them. ChoiceItemBuilder pairs this with ItemsTitleProvider for the
 * titles. The result is cast to a list of objects without checking element types.
 */
package com.lorrerel.view.main.marketoperation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class ItemsValueProvider extends Lambda implements Function1
{
    final ListItem.ChoiceItem2<Object> item;
    
    ItemsValueProvider(final ListItem.ChoiceItem2<Object> item) {
        super(1);
        this.item = item;
    }
    
    public final List<Object> invoke(final DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsValue");
        return (List<Object>)this.item.getItemList().invoke();
    }

    @Override
    public Object invoke(final Object o1) {
        return this.invoke((DialogHost)o1);
    }
}
