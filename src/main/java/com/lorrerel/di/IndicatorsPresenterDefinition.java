package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.indicators3.IndicatorsPresenter;

final class IndicatorsPresenterDefinition extends o<IndicatorsPresenter>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, IndicatorsPresenter> {
   public static final IndicatorsPresenterDefinition INSTANCE = new IndicatorsPresenterDefinition();

   IndicatorsPresenterDefinition() {
      super(2);
   }

   @Override
   public final IndicatorsPresenter a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      // Takes the ChartPresenter looked up in this receiver. The axis, cursor, indicator-setting
      // and template definitions look up that same type.
      return new IndicatorsPresenter ((ChartPresenter)$this$scoped.b(z.b(ChartPresenter.class), null, null));
   }
}
