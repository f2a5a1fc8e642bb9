/*
 * Handles a click in the account dialog by passing the chosen Position to the presenter, which
 * stores it in the settings and shows its name.
 */
package com.lorrerel.view.main.accountmenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Position;

import org.jetbrains.annotations.NotNull;

final class AccountPicked extends Lambda implements Function1 {

    final AccountMenuPresenter presenter;

    AccountPicked(AccountMenuPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public Object invoke(Object position) {
        this.onAccountPicked((Position) position);
        return Unit.INSTANCE;
    }

    /**
     * A null pick throws an exception naming the parameter before anything changes.
     */
    public final void onAccountPicked(@NotNull Position it) {
        Intrinsics.checkNotNullParameter(it, "it");

        presenter.routeSelectAccount(it);
    }
}
