/*
 * A Koin scoped definition that builds an InvestingWatchlistPresenter from three lookups in one
 * scope: Router, QuoteCellFactory and AccountMenuPresenter, passed to the constructor in that
 * order.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.QuoteCellFactory;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.watchlist.InvestingWatchlistPresenter;

final class ScopedChartDefinition extends Lambda<InvestingWatchlistPresenter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InvestingWatchlistPresenter> {
   public static final ScopedChartDefinition INSTANCE = new ScopedChartDefinition();

   ScopedChartDefinition() {
      super(2);
   }

   @Override
   public final InvestingWatchlistPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Lookups run in source order, and a missing registration makes scope.get throw before the
      // presenter is built.
      Router router = (Router)scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
      // Unlike the alerts lookup, this needs a new ModeParametersProvider on each call, because
      // the provider captures this scope to resolve the BasicColorIndexProvider that it sends with
      // CoverageLevel.SIMPLE.
      QuoteCellFactory quoteCellFactory = (QuoteCellFactory)scope.get(Reflection.getOrCreateKotlinClass(QuoteCellFactory.class), null, (kotlin.jvm.functions.Function0)(new ModeParametersProvider(scope)));
      // This lookup passes no qualifier and no parameters, so it takes the default
      // AccountMenuPresenter registration.
      AccountMenuPresenter accountMenuPresenter = (AccountMenuPresenter)scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null);
      return new InvestingWatchlistPresenter(router, quoteCellFactory, accountMenuPresenter);
   }
}
