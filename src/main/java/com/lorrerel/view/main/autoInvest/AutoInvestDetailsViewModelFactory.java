package com.lorrerel.view.main.autoinvest;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.autoInvest.details.AutoInvestDetailsViewModel;

final class AutoInvestDetailsViewModelFactory extends Lambda<AutoInvestDetailsViewModel>
      implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, AutoInvestDetailsViewModel> {
   public static final AutoInvestDetailsViewModelFactory INSTANCE = new AutoInvestDetailsViewModelFactory();

   AutoInvestDetailsViewModelFactory() {
      super(2);
   }

   @Override
   public final AutoInvestDetailsViewModel invoke(org.koin.a.k.a_2 $this$viewModel, org.koin.a.h.a_2 it) {
      Intrinsics.e($this$viewModel, "$this$viewModel");
      Intrinsics.e(it, "it");
      return new AutoInvestDetailsViewModel();
   }
}
