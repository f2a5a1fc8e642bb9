/*
 * Supplies Koin with a definition that builds an AutoInvestFormViewModel. It is registered as a
 * factory in the AutoInvest scope, where AutoInvestWatchlistViewModelFactory also resolves it, so
 * every lookup, including each watchlist build, gets its own new form.
 */
package com.lorrerel.view.main.autoinvest;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.autoInvest.create.AutoInvestFormViewModel;

final class AutoInvestFormViewModelFactory extends Lambda<AutoInvestFormViewModel>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AutoInvestFormViewModel> {
   public static final AutoInvestFormViewModelFactory INSTANCE = new AutoInvestFormViewModelFactory();

   AutoInvestFormViewModelFactory() {
      super(2);
   }

   @Override
   public final AutoInvestFormViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // Both arguments must be non-null; beyond this check, the holder is not used.
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      return new AutoInvestFormViewModel();
   }
}
