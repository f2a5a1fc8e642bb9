/*
 * Builds the labels for the account dialog: one symbol name per account, in the same order in
 * which AccountValues returns the accounts, so the label at index i names the account at index i.
 */
package com.lorrerel.view.main.accountmenu;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.view.dialogs.DialogHost;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class AccountTitles extends Lambda implements Function1 {

    final AccountMenuPresenter presenter;


    AccountTitles(AccountMenuPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public Object invoke(Object dialogHost) {
        return this.accountTitles((DialogHost) dialogHost);
    }

    @NotNull
    public final List<String> accountTitles(@NotNull DialogHost itemsTitle) {
        Intrinsics.checkNotNullParameter(itemsTitle, "$this$itemsTitle");

        Iterable it = presenter.getAccounts();
        // Capacity is the list size when the source is a Collection and 10 otherwise. The dialog
        // receiver is only null-checked and is not otherwise used.
        Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(it, 10)));

        Iterator iterator = it.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            Position account = (Position) item;
            destination.add(account.getSymbolName());
        }

        return (List) destination;
    }
}
