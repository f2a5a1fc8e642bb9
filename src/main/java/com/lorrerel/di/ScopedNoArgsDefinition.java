/*
 * A Koin scoped definition whose product needs nothing from the container, so each creation is a
 * plain constructor call.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.pieChart.PieChartViewModel;

/**
 * Builds a PieChartViewModel with no dependencies. scope and parameters go only to Intrinsics.checkNotNullParameter.
 */
final class ScopedNoArgsDefinition extends Lambda<PieChartViewModel>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PieChartViewModel> {
   public static final ScopedNoArgsDefinition INSTANCE = new ScopedNoArgsDefinition();

   ScopedNoArgsDefinition() {
      super(2);
   }

   @Override
   public final PieChartViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // The checks still run, so a null scope or holder throws even though neither is used
      // afterward.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Because the definition is scoped, Koin keeps this instance for the scope's lifetime rather
      // than building one per lookup.
      return new PieChartViewModel();
   }
}
