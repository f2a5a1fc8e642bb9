package com.lorrerel.view.main.autoinvest;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.autoinvest.list.AutoInvestListViewModel;

final class AutoInvestListViewModelFactory extends Lambda<AutoInvestListViewModel>
      implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, AutoInvestListViewModel> {
   public static final AutoInvestListViewModelFactory INSTANCE = new AutoInvestListViewModelFactory();

   AutoInvestListViewModelFactory() {
      super(2);
   }

   @Override
   public final AutoInvestListViewModel invoke(org.koin.a.k.a_2 $this$viewModel, org.koin.a.h.a_2 it) {
      Intrinsics.e($this$viewModel, "$this$viewModel");
      Intrinsics.e(it, "it");
      return new AutoInvestListViewModel();
   }
}
