package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.discover.InvestingDiscoverPresenter;
import com.lorrerel.investing.ui.discover.algorithm.FilterPresenter;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;

/**
 * Builds a FilterPresenter. Besides Router and AccountMenuPresenter, it takes an
 * InvestingDiscoverPresenter obtained through the same scope, which is the type
 * ScopedQuoteDefinition builds.
 */
final class ScopedQuoteDetailDefinition extends o<FilterPresenter>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, FilterPresenter> {
   public static final ScopedQuoteDetailDefinition INSTANCE = new ScopedQuoteDetailDefinition();

   ScopedQuoteDetailDefinition() {
      super(2);
   }

   @Override
   public final FilterPresenter a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$scoped");
      n.e(parameters, "it");
      // Order: Router, AccountMenuPresenter, InvestingDiscoverPresenter.
      return new FilterPresenter((Router)scope.b(z.b(Router.class), null, null), (AccountMenuPresenter)scope.b(z.b(AccountMenuPresenter.class), null, null), (InvestingDiscoverPresenter)scope.b(z.b(InvestingDiscoverPresenter.class), null, null));
   }
}
