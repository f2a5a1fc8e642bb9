/*
 * A Koin scoped definition that builds a TabsPresenter whose sole dependency is the
 * AccountMenuPresenter in the same scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.portfolio.TabsPresenter;

final class ScopedWatchlistDefinition extends Lambda<TabsPresenter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, TabsPresenter> {
   public static final ScopedWatchlistDefinition INSTANCE = new ScopedWatchlistDefinition();

   ScopedWatchlistDefinition() {
      super(2);
   }

   @Override
   public final TabsPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // The null checks run first, so a null scope fails with its label before the lookup.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // This is one lookup, unqualified and without parameters; if AccountMenuPresenter is not
      // registered, scope.get throws and no TabsPresenter is made.
      return new TabsPresenter((AccountMenuPresenter)scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null));
   }
}
