/*
 * Forwards a value picked in the dialog to the item's getOnChange callback. The value must be
 * non-null, because checkNotNullParameter throws before the callback runs.
 */
package com.lorrerel.view.main.marketoperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.items.ListItem;

final class ItemChangeListener extends Lambda implements Function1
{
    final ListItem.ChoiceItem2<Object> item;
    
    ItemChangeListener(final ListItem.ChoiceItem2<Object> item) {
        super(1);
        this.item = item;
    }
    
    public final void notifyChange(final Object o) {
        Intrinsics.checkNotNullParameter(o, "it");
        this.item.getOnChange().invoke(o);
    }

    @Override
    public Object invoke(final Object o1) {
        this.notifyChange(o1);
        return Unit.INSTANCE;
    }
}
