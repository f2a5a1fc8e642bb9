package com.lorrerel.di;

import android.content.Context;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.InvestingPresenter;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.menu.MenuPresenter;

/**
 * Create instance of [InvestingPresenter] and resolve dependencies
 */
final class QuoteListDefinition extends Lambda<InvestingPresenter> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, InvestingPresenter> {
    /**
     * Scoped definition for InvestingPresenter, needing a context, a router and both menu
     * presenters.
     */
    public static final QuoteListDefinition INSTANCE = new QuoteListDefinition();

    QuoteListDefinition() {
        super(2);
    }

    @Override
    public final InvestingPresenter a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$scoped");
        Intrinsics.e(it, "it");
        // Context is taken through the Android helper on the receiver.
        Context context = org.koin.android.b.b.b_2.a(receiver);
        Router router = (Router) receiver.b(Reflection.b(Router.class), null, null);
        MenuPresenter menuPresenter = (MenuPresenter) receiver.b(Reflection.b(MenuPresenter.class), null, null);
        AccountMenuPresenter accountMenuPresenter = (AccountMenuPresenter) receiver.b(Reflection.b(AccountMenuPresenter.class), null, null);
        // The constructor wants the account menu before the menu, the reverse of the lookup order
        // above, so keep these two arguments from being swapped.
        return new InvestingPresenter(context, router, accountMenuPresenter, menuPresenter);
    }
}
