package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.investing.ui.pieChart.PieChartViewModel;

/**
 * Builds a PieChartViewModel with no dependencies. scope and parameters go only to n.e.
 */
final class ScopedNoArgsDefinition extends o<PieChartViewModel>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PieChartViewModel> {
   public static final ScopedNoArgsDefinition INSTANCE = new ScopedNoArgsDefinition();

   ScopedNoArgsDefinition() {
      super(2);
   }

   @Override
   public final PieChartViewModel a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$scoped");
      n.e(parameters, "it");
      return new PieChartViewModel();
   }
}
