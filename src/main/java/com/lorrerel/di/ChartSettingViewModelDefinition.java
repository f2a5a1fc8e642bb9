/*
 * Builds a ChartSettingViewModel from a ChartSettingsDefaults and an AlertsSettingsSection, both
 * resolved from the given Koin scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.chart.settings.ChartSettingViewModel;
import com.lorrerel.view.main.alerts.AlertsSettingsSection;
import com.lorrerel.view.main.alerts.ChartSettingsDefaults;

final class ChartSettingViewModelDefinition extends Lambda<ChartSettingViewModel>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ChartSettingViewModel> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final ChartSettingViewModelDefinition INSTANCE = new ChartSettingViewModelDefinition();

   ChartSettingViewModelDefinition() {
      super(2);
   }

   @Override
   public final ChartSettingViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // Both arguments must be non-null; the parameters holder is not used.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // Arguments are evaluated left to right, so ChartSettingsDefaults is resolved before
      // AlertsSettingsSection, and both use unqualified lookups with no parameters.
      return new ChartSettingViewModel((ChartSettingsDefaults)scope.get(Reflection.getOrCreateKotlinClass(ChartSettingsDefaults.class), null, null), (AlertsSettingsSection)scope.get(Reflection.getOrCreateKotlinClass(AlertsSettingsSection.class), null, null));
   }
}
