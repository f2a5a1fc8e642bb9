package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.withdrawal.PortfolioViewModel;

final class PortfolioViewModelDefinition extends o<PortfolioViewModel>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PortfolioViewModel> {
   public static final PortfolioViewModelDefinition INSTANCE = new PortfolioViewModelDefinition();

   PortfolioViewModelDefinition() {
      super(2);
   }

   @Override
   public final PortfolioViewModel a(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
      n.e($this$factory, "$this$factory");
      n.e(it, "it");
      // The single argument is the Context from b_2.a on the receiver; it is not read beyond n.e.
      return new PortfolioViewModel (org.koin.android.b.b.b_2.a($this$factory));
   }
}
