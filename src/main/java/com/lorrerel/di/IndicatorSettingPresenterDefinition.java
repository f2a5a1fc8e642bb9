/*
 * Builds an IndicatorSettingPresenter around the ChartPresenter resolved from the given Koin
 * scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.indicators.IndicatorSettingPresenter;

final class IndicatorSettingPresenterDefinition extends Lambda<IndicatorSettingPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, IndicatorSettingPresenter> {
   /**
    * Stateless shared instance; invoke reads no fields, so the instance can be shared across
    * calls.
    */
   public static final IndicatorSettingPresenterDefinition INSTANCE = new IndicatorSettingPresenterDefinition();

   IndicatorSettingPresenterDefinition() {
      super(2);
   }

   @Override
   public final IndicatorSettingPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // A null argument throws; the check strings only name the arguments in the message.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      // The parameters holder is not used after this point, so any parameters supplied at
      // resolution are ignored.
      Intrinsics.checkNotNullParameter(it, "it");
      // One of five definitions built from the receiver's ChartPresenter; it is passed to Intrinsics.checkNotNullParameter and
      // then dropped.
      return new IndicatorSettingPresenter ((ChartPresenter)scope.get(Reflection.getOrCreateKotlinClass(ChartPresenter.class), null, null));
   }
}
