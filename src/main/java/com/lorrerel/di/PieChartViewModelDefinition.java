/*
 * Builds a PieChartViewModel, which takes no dependencies, so the scope is only null-checked.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.pieChart.PieChartViewModel;

final class PieChartViewModelDefinition extends Lambda<PieChartViewModel>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PieChartViewModel> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final PieChartViewModelDefinition INSTANCE = new PieChartViewModelDefinition();

   PieChartViewModelDefinition() {
      super(2);
   }

   @Override
   public final PieChartViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // A null argument throws; neither argument is used afterwards.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // Each invocation returns a fresh instance; any caching depends on how the definition is
      // registered.
      return new PieChartViewModel();
   }
}
