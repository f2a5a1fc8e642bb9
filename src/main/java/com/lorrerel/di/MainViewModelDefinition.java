/*
 * A Koin viewModel definition whose single dependency is a PositionValueFormatter, resolved with
 * parameters supplied by a new ViewModelParametersProvider.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.PositionValueFormatter;
import com.lorrerel.view.main.positionsbalance.PositionsBalanceViewModel;

/**
 * Builds a PositionsBalanceViewModel. Its Intrinsics.checkNotNullParameter label is "$this$viewModel", unlike the scoped and
 * factory definitions.
 */
final class MainViewModelDefinition extends Lambda<PositionsBalanceViewModel>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PositionsBalanceViewModel> {
   public static final MainViewModelDefinition INSTANCE = new MainViewModelDefinition();

   MainViewModelDefinition() {
      super(2);
   }

   @Override
   public final PositionsBalanceViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // The null checks come first, and "it" names the ParametersHolder, which is otherwise
      // unused.
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // A fresh ViewModelParametersProvider captures this scope, so the BasicColorPalette it
      // resolves comes from the same scope. The formatter definition then receives that palette
      // followed by true.
      return new PositionsBalanceViewModel((PositionValueFormatter)scope.get(Reflection.getOrCreateKotlinClass(PositionValueFormatter.class), null, (kotlin.jvm.functions.Function0)(new ViewModelParametersProvider(scope))));
   }
}
