/*
 * Builds a PositionsBalanceViewModel from a PositionValueFormatter. That formatter is resolved
 * with parameters produced by ColorParametersProvider over the same scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.PositionValueFormatter;
import com.lorrerel.view.main.positionsbalance.PositionsBalanceViewModel;

final class PositionsBalanceViewModelDefinition extends Lambda<PositionsBalanceViewModel>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PositionsBalanceViewModel> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final PositionsBalanceViewModelDefinition INSTANCE = new PositionsBalanceViewModelDefinition();

   PositionsBalanceViewModelDefinition() {
      super(2);
   }

   @Override
   public final PositionsBalanceViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      // The provider captures the scope, so the color provider inside the parameters is resolved
      // from this same scope.
      kotlin.jvm.functions.Function0 parameters = (kotlin.jvm.functions.Function0)(new ColorParametersProvider(scope));
      // Unlike the other lookups here, this one passes a parameters function, so the formatter's
      // definition receives the color provider and false.
      PositionValueFormatter formatter = (PositionValueFormatter)scope.get(Reflection.getOrCreateKotlinClass(PositionValueFormatter.class), null, parameters);
      return new PositionsBalanceViewModel(formatter);
   }
}
