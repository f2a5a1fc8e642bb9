package com.lorrerel.view.main.marketoperation;

import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.core.domain.form.ListItem;
import com.lorrerel.view.dialogs.DialogHost;

/**
 * Gives the dialog the row item's default selection.
 */
final class DefaultItemProvider extends Lambda implements Function1
{
    final ListItem.ChoiceItem2<Object> item;
    
    DefaultItemProvider(final ListItem.ChoiceItem2<Object> item) {
        super(1);
        this.item = item;
    }
    
    /**
     * Calls the item's default supplier on every request, so the default tracks the item's current
     * state.
     */
    public final Object invoke(final DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemDefault");
        return this.item.getDefaultValue().invoke();
    }

    @Override
    public Object invoke(final Object o1) {
        return this.invoke((DialogHost)o1);
    }
}
