/*
 * Action that appends every item of the presenter's main menu list to the list it was given;
 * buildPinnedItems passes it to AnyExtensionKt.ifTablet to fill the pinned list.
 */
package com.lorrerel.view.main.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.menu.MenuItem;

import java.util.Collection;
import java.util.List;

final class AddAllItemsAction extends Lambda<Unit> implements Function0<Unit> {
    final List<MenuItem> items;
    final MenuPresenter presenter;

    AddAllItemsAction(List<MenuItem> list, MenuPresenter menuPresenter) {
        super(0);
        items = list;
        presenter = menuPresenter;
    }

    public final void run() {
        // Reads getMenuItems when run, so menuItems must already be built by then.
        items.addAll((Collection<? extends MenuItem>) presenter.getMenuItems());
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
