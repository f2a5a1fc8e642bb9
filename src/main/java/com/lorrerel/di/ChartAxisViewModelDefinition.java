/*
 * Builds a ChartAxisViewModel around the ChartPresenter resolved from the given Koin scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.indicators2.ChartAxisViewModel;

final class ChartAxisViewModelDefinition extends Lambda<ChartAxisViewModel>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ChartAxisViewModel> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final ChartAxisViewModelDefinition INSTANCE = new ChartAxisViewModelDefinition();

   ChartAxisViewModelDefinition() {
      super(2);
   }

   @Override
   public final ChartAxisViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // Both arguments must be non-null; the string only names the receiver in the error message.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // The lookup uses no qualifier and no parameters, so the default ChartPresenter binding in
      // this scope is used.
      return new ChartAxisViewModel((ChartPresenter)scope.get(Reflection.getOrCreateKotlinClass(ChartPresenter.class), null, null));
   }
}
