package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.portfolio.TabsPresenter;

/**
 * Builds a TabsPresenter. InvestingWatchlistPresenter comes from ScopedChartDefinition instead.
 * This one needs only an AccountMenuPresenter.
 */
final class ScopedWatchlistDefinition extends o<TabsPresenter>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, TabsPresenter> {
   public static final ScopedWatchlistDefinition INSTANCE = new ScopedWatchlistDefinition();

   ScopedWatchlistDefinition() {
      super(2);
   }

   @Override
   public final TabsPresenter a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$scoped");
      n.e(parameters, "it");
      return new TabsPresenter((AccountMenuPresenter)scope.b(z.b(AccountMenuPresenter.class), null, null));
   }
}
