package com.lorrerel.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.news.NewsPresenter;

/**
 * Scoped definition whose product is a NewsPresenter, built from the router and the account menu
 * presenter.
 */
final class TechnicalsDefinition extends Lambda<NewsPresenter> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, NewsPresenter> {
    public static final TechnicalsDefinition INSTANCE = new TechnicalsDefinition();

    TechnicalsDefinition() {
        super(2);
    }

    @Override
    public final NewsPresenter a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$scoped");
        Intrinsics.e(it, "it");
        Router arg0 = (Router) receiver.b(Reflection.b(Router.class), null, null);
        AccountMenuPresenter arg1 = (AccountMenuPresenter) receiver.b(Reflection.b(AccountMenuPresenter.class), null, null);
        // The router comes before the account menu, matching the constructor.
        return new NewsPresenter(arg0, arg1);
    }
}
