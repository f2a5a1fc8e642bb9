/*
 * Produces the labels for the investing-items dialog, one label per menu item in list order,
 * matching ItemValues index by index.
 */
package com.lorrerel.view.main.accountmenu;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.view.dialogs.DialogHost;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class ItemTitles extends Lambda implements Function1 {

    final List items;

    ItemTitles(List items) {
        super(1);
        this.items = items;
    }

    public Object invoke(Object dialogHost) {
        return this.itemTitles((DialogHost) dialogHost);
    }

    @NotNull
    public final List<String> itemTitles(@NotNull DialogHost itemsTitle) {
        Intrinsics.checkNotNullParameter(itemsTitle, "$this$itemsTitle");

        Iterable source = items;
        Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10)));

        Iterator iterator = source.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            MenuItem it = (MenuItem) item;
            destination.add(it.getLabel());
        }

        return (List) destination;
    }
}
