/*
 * A Koin scoped definition for NewsDetailPresenter that needs only a Router and an
 * AccountMenuPresenter from its scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.info.detail.NewsDetailPresenter;

/**
 * Builds a NewsDetailPresenter, whatever the class name says. parameters is never read beyond Intrinsics.checkNotNullParameter.
 */
final class ScopedTradeViewModelDefinition extends Lambda<NewsDetailPresenter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NewsDetailPresenter> {
   /**
    * The lambda has no fields, so a single shared instance is enough for every invocation.
    */
   public static final ScopedTradeViewModelDefinition INSTANCE = new ScopedTradeViewModelDefinition();

   ScopedTradeViewModelDefinition() {
      super(2);
   }

   @Override
   public final NewsDetailPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // The checks run before either lookup, so a null scope fails here with its label.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // These are the same two lookups, in the same order, as in ScopedQuoteDefinition. Both pass
      // a null qualifier and null parameters, so the default registrations are used, and a missing
      // one makes scope.get throw before construction.
      return new NewsDetailPresenter((Router)scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null), (AccountMenuPresenter)scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null));
   }
}
