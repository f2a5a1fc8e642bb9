package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.indicators2.ChartAxisViewModel;

final class ChartAxisViewModelDefinition extends o<ChartAxisViewModel>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, ChartAxisViewModel> {
   public static final ChartAxisViewModelDefinition INSTANCE = new ChartAxisViewModelDefinition();

   ChartAxisViewModelDefinition() {
      super(2);
   }

   @Override
   public final ChartAxisViewModel a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      // Its only dependency is ChartPresenter, so a change to how ChartPresenter is provided
      // touches this and four sibling definitions alike.
      return new ChartAxisViewModel((ChartPresenter)$this$scoped.b(z.b(ChartPresenter.class), null, null));
   }
}
