package com.lorrerel.view.main.marketoperation;

import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.core.domain.form.ListItem;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.List;

/**
 * Gives the dialog the row item's option titles.
 */
final class ItemsTitleProvider extends Lambda implements Function1
{
    final ListItem.ChoiceItem2<Object> item;
    
    ItemsTitleProvider(final ListItem.ChoiceItem2<Object> item) {
        super(1);
        this.item = item;
    }
    
    /**
     * The titles supplier is invoked on each request. Its result is cast to a list of strings
     * without checking.
     */
    public final List<String> invoke(final DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsTitle");
        return (List<String>)this.item.getTitles().invoke();
    }

    @Override
    public Object invoke(final Object o1) {
        return this.invoke((DialogHost)o1);
    }
}
