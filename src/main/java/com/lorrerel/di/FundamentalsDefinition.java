package com.lorrerel.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.browser.BrowserPresenter;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;

/**
 * Scoped definition for BrowserPresenter, built from the router and the account menu presenter.
 */
final class FundamentalsDefinition extends Lambda<BrowserPresenter> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, BrowserPresenter> {
    public static final FundamentalsDefinition INSTANCE = new FundamentalsDefinition();

    FundamentalsDefinition() {
        super(2);
    }

    @Override
    public final BrowserPresenter a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$scoped");
        Intrinsics.e(it, "it");
        Router arg0 = (Router) receiver.b(Reflection.b(Router.class), null, null);
        AccountMenuPresenter arg1 = (AccountMenuPresenter) receiver.b(Reflection.b(AccountMenuPresenter.class), null, null);
        // The router comes before the account menu, matching the constructor.
        return new BrowserPresenter(arg0, arg1);
    }
}
