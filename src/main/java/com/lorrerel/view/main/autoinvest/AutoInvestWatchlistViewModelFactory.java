/*
 * Supplies Koin with a definition that builds a WatchlistViewModel around an
 * AutoInvestFormViewModel looked up from the scope Koin passes to invoke. Both are registered as
 * factories in the AutoInvest scope, so that lookup runs AutoInvestFormViewModelFactory and each
 * watchlist gets a newly built form.
 */
package com.lorrerel.view.main.autoinvest;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.autoInvest.create.AutoInvestFormViewModel;
import com.lorrerel.view.main.autoInvest.create.WatchlistViewModel;

final class AutoInvestWatchlistViewModelFactory extends Lambda<WatchlistViewModel>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, WatchlistViewModel> {
   public static final AutoInvestWatchlistViewModelFactory INSTANCE = new AutoInvestWatchlistViewModelFactory();

   AutoInvestWatchlistViewModelFactory() {
      super(2);
   }

   @Override
   public final WatchlistViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      // Passes no qualifier, which matches the null qualifier that AutoInvestScopeDefinition used
      // to build the form's key.
      return new WatchlistViewModel((AutoInvestFormViewModel)scope.get(Reflection.getOrCreateKotlinClass(AutoInvestFormViewModel.class), null, null));
   }
}
