package com.lorrerel.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.thematic.AlertsViewModel;

/**
 * Factory definition for AlertsViewModel, built from the router and the account menu presenter.
 */
final class AlertsDefinition extends Lambda<AlertsViewModel> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, AlertsViewModel> {
    public static final AlertsDefinition INSTANCE = new AlertsDefinition();

    AlertsDefinition() {
        super(2);
    }

    @Override
    public final AlertsViewModel a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$factory");
        Intrinsics.e(it, "it");
        Router arg0 = (Router) receiver.b(Reflection.b(Router.class), null, null);
        AccountMenuPresenter arg1 = (AccountMenuPresenter) receiver.b(Reflection.b(AccountMenuPresenter.class), null, null);
        // The argument order of router then account menu must match the constructor.
        return new AlertsViewModel(arg0, arg1);
    }
}
