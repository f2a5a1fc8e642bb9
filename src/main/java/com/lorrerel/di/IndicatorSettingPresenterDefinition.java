package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.indicators.IndicatorSettingPresenter;

final class IndicatorSettingPresenterDefinition extends o<IndicatorSettingPresenter>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, IndicatorSettingPresenter> {
   public static final IndicatorSettingPresenterDefinition INSTANCE = new IndicatorSettingPresenterDefinition();

   IndicatorSettingPresenterDefinition() {
      super(2);
   }

   @Override
   public final IndicatorSettingPresenter a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      // One of five definitions built from the receiver's ChartPresenter; it is passed to n.e and
      // then dropped.
      return new IndicatorSettingPresenter ((ChartPresenter)$this$scoped.b(z.b(ChartPresenter.class), null, null));
   }
}
