package com.lorrerel.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.menu.MenuPresenter;

/**
 * Scoped definition for AccountMenuPresenter, which many other presenters here take as a
 * dependency.
 */
final class TickerDefinition extends Lambda<AccountMenuPresenter> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, AccountMenuPresenter> {
    public static final TickerDefinition INSTANCE = new TickerDefinition();

    TickerDefinition() {
        super(2);
    }

    @Override
    public final AccountMenuPresenter a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$scoped");
        Intrinsics.e(it, "it");
        Router arg0 = (Router) receiver.b(Reflection.b(Router.class), null, null);
        MenuPresenter arg1 = (MenuPresenter) receiver.b(Reflection.b(MenuPresenter.class), null, null);
        // Router first, then MenuPresenter, matching the constructor.
        return new AccountMenuPresenter(arg0, arg1);
    }
}
