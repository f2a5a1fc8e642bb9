package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.QuoteCellFactory;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.watchlist.InvestingWatchlistPresenter;

/**
 * Builds an InvestingWatchlistPresenter, not a chart. The class name does not match what it
 * returns.
 */
final class ScopedChartDefinition extends o<InvestingWatchlistPresenter>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, InvestingWatchlistPresenter> {
   public static final ScopedChartDefinition INSTANCE = new ScopedChartDefinition();

   ScopedChartDefinition() {
      super(2);
   }

   @Override
   public final InvestingWatchlistPresenter a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$scoped");
      n.e(parameters, "it");
      Router router = (Router)scope.b(z.b(Router.class), null, null);
      // QuoteCellFactory alone gets extra values, from a new ModeParametersProvider on this scope:
      // a BasicColorIndexProvider and CoverageLevel.SIMPLE.
      QuoteCellFactory quoteCellFactory = (QuoteCellFactory)scope.b(z.b(QuoteCellFactory.class), null, (c.f.a.a_2)(new ModeParametersProvider(scope)));
      AccountMenuPresenter accountMenuPresenter = (AccountMenuPresenter)scope.b(z.b(AccountMenuPresenter.class), null, null);
      return new InvestingWatchlistPresenter(router, quoteCellFactory, accountMenuPresenter);
   }
}
