/*
 * Supplies Koin with the first definition registered in the AutoInvest scope. Because it is
 * registered as a factory, each lookup of AutoInvestListViewModel calls invoke and gets a fresh
 * instance.
 */
package com.lorrerel.view.main.autoinvest;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.autoinvest.list.AutoInvestListViewModel;

final class AutoInvestListViewModelFactory extends Lambda<AutoInvestListViewModel>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AutoInvestListViewModel> {
   public static final AutoInvestListViewModelFactory INSTANCE = new AutoInvestListViewModelFactory();

   AutoInvestListViewModelFactory() {
      super(2);
   }

   @Override
   public final AutoInvestListViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // Throws if Koin passes a null scope or parameter holder; the no-argument constructor below
      // needs nothing from the holder.
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      return new AutoInvestListViewModel();
   }
}
