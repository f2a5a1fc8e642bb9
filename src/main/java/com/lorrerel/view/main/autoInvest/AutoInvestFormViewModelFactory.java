package com.lorrerel.view.main.autoinvest;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.autoInvest.create.AutoInvestFormViewModel;

final class AutoInvestFormViewModelFactory extends Lambda<AutoInvestFormViewModel>
      implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, AutoInvestFormViewModel> {
   public static final AutoInvestFormViewModelFactory INSTANCE = new AutoInvestFormViewModelFactory();

   AutoInvestFormViewModelFactory() {
      super(2);
   }

   @Override
   public final AutoInvestFormViewModel invoke(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
      Intrinsics.e($this$factory, "$this$factory");
      Intrinsics.e(it, "it");
      return new AutoInvestFormViewModel();
   }
}
