package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.investing.ui.pieChart.PieChartViewModel;

final class PieChartViewModelDefinition extends o<PieChartViewModel>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PieChartViewModel> {
   public static final PieChartViewModelDefinition INSTANCE = new PieChartViewModelDefinition();

   PieChartViewModelDefinition() {
      super(2);
   }

   @Override
   public final PieChartViewModel a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      // No dependencies are read, so every call returns a new, independent PieChartViewModel.
      return new PieChartViewModel();
   }
}
