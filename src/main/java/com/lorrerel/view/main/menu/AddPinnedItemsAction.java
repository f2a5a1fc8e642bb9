/*
 * Action that fills the pinned list with the first four main menu items followed by the More item;
 * buildPinnedItems passes it to AnyExtensionKt.ifPhone.
 */
package com.lorrerel.view.main.menu;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.menu.MenuItem;

import java.util.Collection;
import java.util.List;

final class AddPinnedItemsAction extends Lambda<Unit> implements Function0<Unit> {
    final List<MenuItem> items;
    final MenuPresenter presenter;

    AddPinnedItemsAction(List<MenuItem> list, MenuPresenter menuPresenter) {
        super(0);
        items = list;
        presenter = menuPresenter;
    }

    public final void run() {
        // take copes with short lists: with only 2 menu items, both are added and then More.
        items.addAll((Collection<? extends MenuItem>) CollectionsKt.take((Iterable<? extends MenuItem>) presenter.getMenuItems(), 4));
        // getMoreItem returns the presenter's MenuMore field, which the constructor sets before
        // building the pinned items; run any earlier and null would be added.
        items.add(MenuPresenter.getMoreItem(presenter));
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
