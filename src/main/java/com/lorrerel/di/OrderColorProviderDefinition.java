/*
 * Builds an OrderColorProvider for Koin from the Android Context; Companion uses INSTANCE as the
 * definition of that root-scope singleton.
 */
package com.lorrerel.di;

import com.lorrerel.core.colors.OrderColorProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OrderColorProviderDefinition extends Lambda<OrderColorProvider>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OrderColorProvider> {
   /**
    * Single shared instance referenced by Companion's registration block.
    */
   public static final OrderColorProviderDefinition INSTANCE = new OrderColorProviderDefinition();

   OrderColorProviderDefinition() {
      super(2);
   }

   @Override
   public final OrderColorProvider invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The Android Context must already be known to Koin when this first runs.
      return new OrderColorProvider(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
