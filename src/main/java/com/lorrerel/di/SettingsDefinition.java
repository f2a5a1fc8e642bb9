package com.lorrerel.di;

import android.content.Context;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.ipo.InvestingIpoPresenter;

/**
 * Factory definition for InvestingIpoPresenter, built from a router, a context and the account
 * menu presenter.
 */
final class SettingsDefinition extends Lambda<InvestingIpoPresenter> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, InvestingIpoPresenter> {
    public static final SettingsDefinition INSTANCE = new SettingsDefinition();

    SettingsDefinition() {
        super(2);
    }

    @Override
    public final InvestingIpoPresenter a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$factory");
        Intrinsics.e(it, "it");
        Router arg0 = (Router) receiver.b(Reflection.b(Router.class), null, null);
        Context arg1 = org.koin.android.b.b.b_2.a(receiver);
        AccountMenuPresenter arg2 = (AccountMenuPresenter) receiver.b(Reflection.b(AccountMenuPresenter.class), null, null);
        // The router comes before the context here, unlike InvestingPresenter, which takes the
        // context first.
        return new InvestingIpoPresenter(arg0, arg1, arg2);
    }
}
