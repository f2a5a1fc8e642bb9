/*
 * Supplies the account dialog with its values, which are the presenter's sorted accounts and line
 * up index by index with the labels from AccountTitles.
 */
package com.lorrerel.view.main.accountmenu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.view.dialogs.DialogHost;

import org.jetbrains.annotations.NotNull;

import java.util.List;

final class AccountValues extends Lambda implements Function1 {

    final AccountMenuPresenter presenter;

    AccountValues(AccountMenuPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public Object invoke(Object dialogHost) {
        return this.accountValues((DialogHost) dialogHost);
    }

    @NotNull
    public final List<Position> accountValues(@NotNull DialogHost itemsValue) {
        Intrinsics.checkNotNullParameter(itemsValue, "$this$itemsValue");
        return presenter.getAccounts();
    }
}
