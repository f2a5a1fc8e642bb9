package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.PositionValueFormatter;
import com.lorrerel.view.main.positionsbalance.PositionsBalanceViewModel;

/**
 * Builds a PositionsBalanceViewModel. Its n.e label is "$this$viewModel", unlike the scoped and
 * factory definitions.
 */
final class MainViewModelDefinition extends o<PositionsBalanceViewModel>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PositionsBalanceViewModel> {
   public static final MainViewModelDefinition INSTANCE = new MainViewModelDefinition();

   MainViewModelDefinition() {
      super(2);
   }

   @Override
   public final PositionsBalanceViewModel a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$viewModel");
      n.e(parameters, "it");
      // Only this call receives extra values, from a new ViewModelParametersProvider bound to this
      // scope.
      return new PositionsBalanceViewModel((PositionValueFormatter)scope.b(z.b(PositionValueFormatter.class), null, (c.f.a.a_2)(new ViewModelParametersProvider(scope))));
   }
}
