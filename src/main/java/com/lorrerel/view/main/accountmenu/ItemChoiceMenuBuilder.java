/*
 * Configures the investing-items dialog. It tags the dialog with the account-menu state, gives it
 * labels and values taken from one shared item list, and routes clicks to the presenter's
 * MenuPresenter.
 */
package com.lorrerel.view.main.accountmenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.view.dialogs.ListDialog;

import org.jetbrains.annotations.NotNull;

import java.util.List;

final class ItemChoiceMenuBuilder extends Lambda implements Function1 {
    final List items;
    final AccountMenuPresenter presenter;

    ItemChoiceMenuBuilder(List items, AccountMenuPresenter presenter) {
        super(1);
        this.items = items;
        this.presenter = presenter;
    }

    public Object invoke(Object listDialog) {
        this.configureItems((ListDialog<MenuItem>) listDialog);
        return Unit.INSTANCE;
    }

    /**
     * Titles and values are both built from the same items field, which keeps each label paired
     * with its item by index.
     */
    public final void configureItems(@NotNull ListDialog<MenuItem> listDialog) {
        Intrinsics.checkNotNullParameter(listDialog, "$this$createChoiceItem");
        listDialog.initState((MenuTag.INSTANCE));
        listDialog.itemsTitle((new ItemTitles(items)));
        listDialog.itemsValue((new ItemValues(items)));
        listDialog.onItemClick((new ItemPicked(presenter)));
    }
}
