package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.AccountInfoBuilder;
import com.lorrerel.view.main.account.AccountDetailsViewModel;
import com.lorrerel.view.main.account.AccountFieldLayout;

final class AccountDetailsViewModelDefinition extends o<AccountDetailsViewModel>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, AccountDetailsViewModel> {
   public static final AccountDetailsViewModelDefinition INSTANCE = new AccountDetailsViewModelDefinition();

   AccountDetailsViewModelDefinition() {
      super(2);
   }

   @Override
   public final AccountDetailsViewModel a(org.koin.a.k.a_2 $this$viewModel, org.koin.a.h.a_2 it) {
      n.e($this$viewModel, "$this$viewModel");
      n.e(it, "it");
      // The Context comes from b_2.a on the receiver, and the layout and builder come from class
      // lookups in the same receiver. The order is Context, layout, builder.
      return new AccountDetailsViewModel (org.koin.android.b.b.b_2.a($this$viewModel), (AccountFieldLayout)$this$viewModel.b(z.b(AccountFieldLayout.class), null, null), (AccountInfoBuilder)$this$viewModel.b(z.b(AccountInfoBuilder.class), null, null));
   }
}
