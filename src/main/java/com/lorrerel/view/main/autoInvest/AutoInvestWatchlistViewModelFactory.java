package com.lorrerel.view.main.autoinvest;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.autoInvest.create.AutoInvestFormViewModel;
import com.lorrerel.view.main.autoInvest.create.WatchlistViewModel;

final class AutoInvestWatchlistViewModelFactory extends Lambda<WatchlistViewModel>
      implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, WatchlistViewModel> {
   public static final AutoInvestWatchlistViewModelFactory INSTANCE = new AutoInvestWatchlistViewModelFactory();

   AutoInvestWatchlistViewModelFactory() {
      super(2);
   }

   @Override
   public final WatchlistViewModel invoke(org.koin.a.k.a_2 $this$viewModel, org.koin.a.h.a_2 it) {
      Intrinsics.e($this$viewModel, "$this$viewModel");
      Intrinsics.e(it, "it");
      return new WatchlistViewModel((AutoInvestFormViewModel)$this$viewModel.b(Reflection.b(AutoInvestFormViewModel.class), null, null));
   }
}
