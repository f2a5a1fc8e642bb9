/*
 * Supplies the dialog's displayed titles by calling the item's getItemTitleList function on every
 * request. The result is cast to a list of strings; the cast checks no element types, so a wrong
 * element type fails only when that title is read.
 */
package com.lorrerel.view.main.marketoperation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

final class ItemsTitleProvider extends Lambda implements Function1
{
    final ListItem.ChoiceItem2<Object> item;
    
    ItemsTitleProvider(final ListItem.ChoiceItem2<Object> item) {
        super(1);
        this.item = item;
    }
    
    public final List<String> invoke(final DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsTitle");
        return (List<String>)this.item.getItemTitleList().invoke();
    }

    @Override
    public Object invoke(final Object o1) {
        return this.invoke((DialogHost)o1);
    }
}
