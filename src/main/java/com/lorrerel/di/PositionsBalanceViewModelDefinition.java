package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.PositionValueFormatter;
import com.lorrerel.view.main.positionsbalance.PositionsBalanceViewModel;

final class PositionsBalanceViewModelDefinition extends o<PositionsBalanceViewModel>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PositionsBalanceViewModel> {
   public static final PositionsBalanceViewModelDefinition INSTANCE = new PositionsBalanceViewModelDefinition();

   PositionsBalanceViewModelDefinition() {
      super(2);
   }

   @Override
   public final PositionsBalanceViewModel a(org.koin.a.k.a_2 $this$viewModel, org.koin.a.h.a_2 it) {
      n.e($this$viewModel, "$this$viewModel");
      n.e(it, "it");
      // Wrapping the receiver in a provider means building it does no lookup; the
      // CompactColorProvider is fetched only when create runs.
      c.f.a.a_2 parameters = (c.f.a.a_2)(new ColorParametersProvider($this$viewModel));
      // The formatter is the only thing the view model receives.
      PositionValueFormatter formatter = (PositionValueFormatter)$this$viewModel.b(z.b(PositionValueFormatter.class), null, parameters);
      return new PositionsBalanceViewModel(formatter);
   }
}
