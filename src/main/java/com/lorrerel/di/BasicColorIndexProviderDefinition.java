/*
 * Koin factory that builds a BasicColorIndexProvider from the Android Context; Companion wraps
 * INSTANCE in the root-scope singleton definition for that class, so Koin keeps the object it
 * returns.
 */
package com.lorrerel.di;

import com.lorrerel.core.color.palette.BasicColorIndexProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BasicColorIndexProviderDefinition extends Lambda<BasicColorIndexProvider>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, BasicColorIndexProvider> {
   public static final BasicColorIndexProviderDefinition INSTANCE = new BasicColorIndexProviderDefinition();

   BasicColorIndexProviderDefinition() {
      super(2);
   }

   @Override
   public final BasicColorIndexProvider invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The Context is looked up in the scope at creation time, so Koin must already have been
      // given it or this lookup fails.
      return new BasicColorIndexProvider(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
