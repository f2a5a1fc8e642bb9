/*
 * Builds an AccountWidgetViewModel from four unqualified lookups in the given Koin scope. Each
 * dependency is resolved into a local first, and the constructor is called afterwards.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.AccountInfoBuilder;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.account.AccountFieldLayout;
import com.lorrerel.view.main.account2.AccountWidgetViewModel;
import com.lorrerel.view.main.menu.MenuPresenter;

final class AccountWidgetViewModelDefinition extends Lambda<AccountWidgetViewModel>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AccountWidgetViewModel> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final AccountWidgetViewModelDefinition INSTANCE = new AccountWidgetViewModelDefinition();

   AccountWidgetViewModelDefinition() {
      // The arity of 2 matches invoke's Scope and ParametersHolder arguments.
      super(2);
   }

   /**
    * Builds the view model from four lookups in the receiver; it is passed to Intrinsics.checkNotNullParameter and is not read
    * otherwise.
    */
   @Override
   public final AccountWidgetViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      // Lookups run one after another, so a failing lookup stops the build before any later one
      // runs.
      MainRouter router      = (MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null);
      MenuPresenter menu     = (MenuPresenter) scope.get(Reflection.getOrCreateKotlinClass(MenuPresenter.class), null, null);
      AccountFieldLayout def = (AccountFieldLayout) scope.get(Reflection.getOrCreateKotlinClass(AccountFieldLayout.class), null, null);
      AccountInfoBuilder aib = (AccountInfoBuilder) scope.get(Reflection.getOrCreateKotlinClass(AccountInfoBuilder.class), null, null);
      // The constructor order differs from the lookup order: the layout comes second and the menu
      // presenter third, so swapping these would pass the wrong types.
      return new AccountWidgetViewModel (router, def, menu, aib);
   }
}
