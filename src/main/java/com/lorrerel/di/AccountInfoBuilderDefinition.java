/*
 * Builds the AccountInfoBuilder for a Koin single definition, as the checked receiver name
 * $this$single shows, so Koin creates it once and then reuses it. Its only input is the Android
 * Context that Koin was started with.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.symbolinfo.AccountInfoBuilder;

final class AccountInfoBuilderDefinition extends Lambda<AccountInfoBuilder>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AccountInfoBuilder> {
   /**
    * Holds no state, so one lambda object can back every registration.
    */
   public static final AccountInfoBuilderDefinition INSTANCE = new AccountInfoBuilderDefinition();

   AccountInfoBuilderDefinition() {
      super(2);
   }

   @Override
   public final AccountInfoBuilder invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new AccountInfoBuilder(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
