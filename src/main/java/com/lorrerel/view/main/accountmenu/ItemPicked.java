/*
 * Forwards a click in the investing-items dialog to the MenuPresenter that the account presenter
 * holds.
 */
package com.lorrerel.view.main.accountmenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.menu.MenuItem;

import org.jetbrains.annotations.NotNull;

final class ItemPicked extends Lambda implements Function1 {
    final AccountMenuPresenter presenter;

    ItemPicked(AccountMenuPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public Object invoke(Object menuItem) {
        this.onItemPicked((MenuItem) menuItem);
        return Unit.INSTANCE;
    }

    /**
     * A null item throws before onMenuClick is reached. The account selection itself is not
     * touched.
     */
    public final void onItemPicked(@NotNull MenuItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.getMenuPresenter().onMenuClick(it);
    }
}
