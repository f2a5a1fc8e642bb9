package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.discover.InvestingDiscoverPresenter;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;

/**
 * Builds the InvestingDiscoverPresenter that FilterPresenter in ScopedQuoteDetailDefinition takes
 * third. Arguments: Router, then AccountMenuPresenter. parameters is unused beyond n.e.
 */
final class ScopedQuoteDefinition extends o<InvestingDiscoverPresenter>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, InvestingDiscoverPresenter> {
   public static final ScopedQuoteDefinition INSTANCE = new ScopedQuoteDefinition();

   ScopedQuoteDefinition() {
      super(2);
   }

   @Override
   public final InvestingDiscoverPresenter a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$scoped");
      n.e(parameters, "it");
      return new InvestingDiscoverPresenter((Router)scope.b(z.b(Router.class), null, null), (AccountMenuPresenter)scope.b(z.b(AccountMenuPresenter.class), null, null));
   }
}
