/*
 * Builds an IndicatorsPresenter around the ChartPresenter resolved from the given Koin scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.indicators3.IndicatorsPresenter;

final class IndicatorsPresenterDefinition extends Lambda<IndicatorsPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, IndicatorsPresenter> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final IndicatorsPresenterDefinition INSTANCE = new IndicatorsPresenterDefinition();

   IndicatorsPresenterDefinition() {
      super(2);
   }

   @Override
   public final IndicatorsPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // Both arguments must be non-null; the parameters holder is ignored afterwards.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // The lookup has no qualifier and no parameters, so the scope's default ChartPresenter
      // binding is used.
      return new IndicatorsPresenter ((ChartPresenter)scope.get(Reflection.getOrCreateKotlinClass(ChartPresenter.class), null, null));
   }
}
