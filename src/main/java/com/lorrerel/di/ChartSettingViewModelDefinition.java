package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.view.main.chart.settings.ChartSettingViewModel;
import com.lorrerel.view.main.alerts.AlertsSettingsSection;
import com.lorrerel.view.main.alerts.ChartSettingsDefaults;

final class ChartSettingViewModelDefinition extends o<ChartSettingViewModel>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, ChartSettingViewModel> {
   public static final ChartSettingViewModelDefinition INSTANCE = new ChartSettingViewModelDefinition();

   ChartSettingViewModelDefinition() {
      super(2);
   }

   @Override
   public final ChartSettingViewModel a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      // Built from ChartSettingsDefaults and then AlertsSettingsSection. It does not use
      // ChartPresenter, unlike the other chart definitions here.
      return new ChartSettingViewModel((ChartSettingsDefaults)$this$scoped.b(z.b(ChartSettingsDefaults.class), null, null), (AlertsSettingsSection)$this$scoped.b(z.b(AlertsSettingsSection.class), null, null));
   }
}
