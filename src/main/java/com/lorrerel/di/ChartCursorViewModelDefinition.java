package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.drawings.ChartCursorViewModel;

final class ChartCursorViewModelDefinition extends o<ChartCursorViewModel>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, ChartCursorViewModel> {
   public static final ChartCursorViewModelDefinition INSTANCE = new ChartCursorViewModelDefinition();

   ChartCursorViewModelDefinition() {
      super(2);
   }

   @Override
   public final ChartCursorViewModel a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      // Receives no Context and no parameters. The ChartPresenter looked up in the receiver is its
      // only input.
      return new ChartCursorViewModel((ChartPresenter)$this$scoped.b(z.b(ChartPresenter.class), null, null));
   }
}
