package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.dialogs.TradingIdeaPresenter;

/**
 * Builds a TradingIdeaPresenter, which is distinct from the plural TradingIdeasPresenter that
 * ScopedOrderViewModelDefinition builds.
 */
final class ScopedOrderEditDefinition extends o<TradingIdeaPresenter>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, TradingIdeaPresenter> {
   public static final ScopedOrderEditDefinition INSTANCE = new ScopedOrderEditDefinition();

   ScopedOrderEditDefinition() {
      super(2);
   }

   @Override
   public final TradingIdeaPresenter a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$scoped");
      n.e(parameters, "it");
      // Four arguments in constructor order: Router, the b_2.a(scope) value, AccountMenuPresenter,
      // MarketOperationFormatter.
      return new TradingIdeaPresenter((Router)scope.b(z.b(Router.class), null, null), org.koin.android.b.b.b_2.a(scope), (AccountMenuPresenter)scope.b(z.b(AccountMenuPresenter.class), null, null), (MarketOperationFormatter)scope.b(z.b(MarketOperationFormatter.class), null, null));
   }
}
