/*
 * Koin definition that builds an ExtendedColorIndexProvider from the Android Context; Companion
 * passes INSTANCE into that class's root-scope singleton definition.
 */
package com.lorrerel.di;

import com.lorrerel.core.color.palette.ExtendedColorIndexProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExtendedColorIndexProviderDefinition extends Lambda<ExtendedColorIndexProvider>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ExtendedColorIndexProvider> {
   public static final ExtendedColorIndexProviderDefinition INSTANCE = new ExtendedColorIndexProviderDefinition();

   ExtendedColorIndexProviderDefinition() {
      super(2);
   }

   @Override
   public final ExtendedColorIndexProvider invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // Checks run before the Context lookup, so a null scope throws NullPointerException without
      // touching Koin.
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The singleton factory caches this result, so later lookups reuse the object.
      return new ExtendedColorIndexProvider(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
