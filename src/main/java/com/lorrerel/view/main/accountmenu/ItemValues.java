/*
 * Hands the investing-items dialog the menu items themselves as its values, in the same order in
 * which ItemTitles built their labels.
 */
package com.lorrerel.view.main.accountmenu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.view.dialogs.DialogHost;

import org.jetbrains.annotations.NotNull;

import java.util.List;

final class ItemValues extends Lambda implements Function1 {

    final List items;

    ItemValues(List items) {
        super(1);

        this.items = items;
    }

    public Object invoke(Object dialogHost) {
        return this.itemValues((DialogHost) dialogHost);
    }

    @NotNull
    public final List<MenuItem> itemValues(@NotNull DialogHost itemsValue) {
        Intrinsics.checkNotNullParameter(itemsValue, "$this$itemsValue");
        return this.items;
    }
}
