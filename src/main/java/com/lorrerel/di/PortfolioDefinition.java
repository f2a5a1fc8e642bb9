package com.lorrerel.di;

import android.content.Context;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.tabs.InstrumentInfoPresenter;

/**
 * Scoped definition for InstrumentInfoPresenter, built from a context, a router and the account
 * menu presenter.
 */
final class PortfolioDefinition extends Lambda<InstrumentInfoPresenter> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, InstrumentInfoPresenter> {
    public static final PortfolioDefinition INSTANCE = new PortfolioDefinition();

    PortfolioDefinition() {
        super(2);
    }

    @Override
    public final InstrumentInfoPresenter a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$scoped");
        Intrinsics.e(it, "it");
        // Context is looked up by Context.class, not through the Android helper
        // QuoteListDefinition uses.
        Context arg0 = (Context) receiver.b(Reflection.b(Context.class), null, null);
        Router arg1 = (Router) receiver.b(Reflection.b(Router.class), null, null);
        AccountMenuPresenter arg2 = (AccountMenuPresenter) receiver.b(Reflection.b(AccountMenuPresenter.class), null, null);
        return new InstrumentInfoPresenter(arg0, arg1, arg2);
    }
}
