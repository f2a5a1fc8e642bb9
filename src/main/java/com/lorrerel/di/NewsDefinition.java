package com.lorrerel.di;

import android.content.Context;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.dividends.InvestingDividendsPresenter;

/**
 * Factory definition for InvestingDividendsPresenter, with the same three dependencies as the IPO
 * presenter.
 */
final class NewsDefinition extends Lambda<InvestingDividendsPresenter> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, InvestingDividendsPresenter> {
    public static final NewsDefinition INSTANCE = new NewsDefinition();

    NewsDefinition() {
        super(2);
    }

    @Override
    public final InvestingDividendsPresenter a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$factory");
        Intrinsics.e(it, "it");
        Router arg0 = (Router) receiver.b(Reflection.b(Router.class), null, null);
        Context arg1 = org.koin.android.b.b.b_2.a(receiver);
        AccountMenuPresenter arg2 = (AccountMenuPresenter) receiver.b(Reflection.b(AccountMenuPresenter.class), null, null);
        // The order is router, context, account menu; swapping the first two would break the
        // constructor call.
        return new InvestingDividendsPresenter(arg0, arg1, arg2);
    }
}
