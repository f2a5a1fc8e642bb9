package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.info.detail.NewsDetailPresenter;

/**
 * Builds a NewsDetailPresenter, whatever the class name says. parameters is never read beyond n.e.
 */
final class ScopedTradeViewModelDefinition extends o<NewsDetailPresenter>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, NewsDetailPresenter> {
   public static final ScopedTradeViewModelDefinition INSTANCE = new ScopedTradeViewModelDefinition();

   ScopedTradeViewModelDefinition() {
      super(2);
   }

   @Override
   public final NewsDetailPresenter a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$scoped");
      n.e(parameters, "it");
      // Arguments go in constructor order: Router, then AccountMenuPresenter.
      return new NewsDetailPresenter((Router)scope.b(z.b(Router.class), null, null), (AccountMenuPresenter)scope.b(z.b(AccountMenuPresenter.class), null, null));
   }
}
