/*
 * Supplies Koin with a definition that builds an AutoInvestDetailsViewModel.
 * AutoInvestScopeDefinition registers the shared INSTANCE as a factory in the AutoInvest scope, so
 * invoke runs and returns a new instance on each lookup.
 */
package com.lorrerel.view.main.autoinvest;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.autoInvest.details.AutoInvestDetailsViewModel;

final class AutoInvestDetailsViewModelFactory extends Lambda<AutoInvestDetailsViewModel>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AutoInvestDetailsViewModel> {
   public static final AutoInvestDetailsViewModelFactory INSTANCE = new AutoInvestDetailsViewModelFactory();

   AutoInvestDetailsViewModelFactory() {
      // Arity 2 matches the scope and parameter arguments that invoke takes.
      super(2);
   }

   @Override
   public final AutoInvestDetailsViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      return new AutoInvestDetailsViewModel();
   }
}
