/*
 * Builds an AccountDetailsViewModel from the Koin scope passed to invoke. The Android Context, an
 * AccountFieldLayout and an AccountInfoBuilder are all taken from that one scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.AccountInfoBuilder;
import com.lorrerel.view.main.account.AccountDetailsViewModel;
import com.lorrerel.view.main.account.AccountFieldLayout;

final class AccountDetailsViewModelDefinition extends Lambda<AccountDetailsViewModel>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AccountDetailsViewModel> {
   /**
    * Holds no state, so this single instance can be reused for every resolution.
    */
   public static final AccountDetailsViewModelDefinition INSTANCE = new AccountDetailsViewModelDefinition();

   AccountDetailsViewModelDefinition() {
      // The arity of 2 matches the Scope and ParametersHolder arguments of invoke.
      super(2);
   }

   @Override
   public final AccountDetailsViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // A null argument throws here; the string is only the name reported in the exception
      // message.
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      // The Context comes from ModuleExtKt.androidContext on the receiver, and the layout and builder come from class
      // lookups in the same receiver. The order is Context, layout, builder.
      return new AccountDetailsViewModel (org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), (AccountFieldLayout)scope.get(Reflection.getOrCreateKotlinClass(AccountFieldLayout.class), null, null), (AccountInfoBuilder)scope.get(Reflection.getOrCreateKotlinClass(AccountInfoBuilder.class), null, null));
   }
}
