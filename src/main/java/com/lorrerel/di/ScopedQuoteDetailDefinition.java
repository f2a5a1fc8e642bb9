/*
 * A Koin scoped definition that builds a FilterPresenter from three scope lookups: Router,
 * AccountMenuPresenter and an InvestingDiscoverPresenter such as the one ScopedQuoteDefinition
 * creates.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.discover.InvestingDiscoverPresenter;
import com.lorrerel.investing.ui.discover.algorithm.FilterPresenter;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;

final class ScopedQuoteDetailDefinition extends Lambda<FilterPresenter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, FilterPresenter> {
   public static final ScopedQuoteDetailDefinition INSTANCE = new ScopedQuoteDetailDefinition();

   ScopedQuoteDetailDefinition() {
      super(2);
   }

   @Override
   public final FilterPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // The null checks precede all three lookups, so nothing is resolved when an argument is
      // null.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // If ScopedQuoteDefinition is the registered source and no InvestingDiscoverPresenter exists
      // yet in this scope, the third lookup runs it, and it resolves its own Router and
      // AccountMenuPresenter. A failure anywhere in that chain aborts this creation.
      return new FilterPresenter((Router)scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null), (AccountMenuPresenter)scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null), (InvestingDiscoverPresenter)scope.get(Reflection.getOrCreateKotlinClass(InvestingDiscoverPresenter.class), null, null));
   }
}
