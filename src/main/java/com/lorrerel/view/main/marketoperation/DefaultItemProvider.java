/*
 * Supplies a dialog's initially selected value by calling the item's getItemSelected function each
 * time the dialog requests it. The default therefore reflects the item's current selection, not a
 * value fixed when this provider was created.
 */
package com.lorrerel.view.main.marketoperation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;
import com.lorrerel.view.dialogs.DialogHost;

final class DefaultItemProvider extends Lambda implements Function1
{
    final ListItem.ChoiceItem2<Object> item;
    
    DefaultItemProvider(final ListItem.ChoiceItem2<Object> item) {
        super(1);
        this.item = item;
    }
    
    public final Object invoke(final DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemDefault");
        return this.item.getItemSelected().invoke();
    }

    @Override
    public Object invoke(final Object o1) {
        return this.invoke((DialogHost)o1);
    }
}
