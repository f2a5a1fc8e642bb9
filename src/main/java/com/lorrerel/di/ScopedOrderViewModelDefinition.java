package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.tradingideas.TradingIdeasPresenter;

/**
 * Builds a TradingIdeasPresenter, not what the class name suggests. parameters is never read
 * beyond n.e.
 */
final class ScopedOrderViewModelDefinition extends o<TradingIdeasPresenter>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, TradingIdeasPresenter> {
   public static final ScopedOrderViewModelDefinition INSTANCE = new ScopedOrderViewModelDefinition();

   ScopedOrderViewModelDefinition() {
      super(2);
   }

   @Override
   public final TradingIdeasPresenter a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$scoped");
      n.e(parameters, "it");
      // The middle argument comes from org.koin.android.b.b.b_2.a(scope), not from a scope.b call.
      return new TradingIdeasPresenter((Router)scope.b(z.b(Router.class), null, null), org.koin.android.b.b.b_2.a(scope), (AccountMenuPresenter)scope.b(z.b(AccountMenuPresenter.class), null, null));
   }
}
