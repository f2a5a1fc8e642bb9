package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.AccountInfoBuilder;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.account.AccountFieldLayout;
import com.lorrerel.view.main.account2.AccountWidgetViewModel;
import com.lorrerel.view.main.menu.MenuPresenter;

final class AccountWidgetViewModelDefinition extends o<AccountWidgetViewModel>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, AccountWidgetViewModel> {
   public static final AccountWidgetViewModelDefinition INSTANCE = new AccountWidgetViewModelDefinition();

   AccountWidgetViewModelDefinition() {
      super(2);
   }

   /**
    * Builds the view model from four lookups in the receiver; it is passed to n.e and is not read
    * otherwise.
    */
   @Override
   public final AccountWidgetViewModel a(org.koin.a.k.a_2 $this$viewModel, org.koin.a.h.a_2 it) {
      n.e($this$viewModel, "$this$viewModel");
      n.e(it, "it");
      // The locals are fetched in the order router, menu, layout, builder, but the constructor
      // takes router, layout, menu, builder. Keep the call's order when editing.
      MainRouter router      = (MainRouter) $this$viewModel.b(z.b(MainRouter.class), null, null);
      MenuPresenter menu     = (MenuPresenter) $this$viewModel.b(z.b(MenuPresenter.class), null, null);
      AccountFieldLayout def = (AccountFieldLayout) $this$viewModel.b(z.b(AccountFieldLayout.class), null, null);
      AccountInfoBuilder aib = (AccountInfoBuilder) $this$viewModel.b(z.b(AccountInfoBuilder.class), null, null);
      return new AccountWidgetViewModel (router, def, menu, aib);
   }
}
