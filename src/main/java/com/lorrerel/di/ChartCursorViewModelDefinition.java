/*
 * Builds a ChartCursorViewModel around the ChartPresenter resolved from the given Koin scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.drawings.ChartCursorViewModel;

final class ChartCursorViewModelDefinition extends Lambda<ChartCursorViewModel>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ChartCursorViewModel> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final ChartCursorViewModelDefinition INSTANCE = new ChartCursorViewModelDefinition();

   ChartCursorViewModelDefinition() {
      super(2);
   }

   @Override
   public final ChartCursorViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // A null argument throws; the parameters holder is otherwise ignored.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // No qualifier and no parameters are given, so the ViewModel gets whichever unqualified
      // ChartPresenter the scope provides.
      return new ChartCursorViewModel((ChartPresenter)scope.get(Reflection.getOrCreateKotlinClass(ChartPresenter.class), null, null));
   }
}
