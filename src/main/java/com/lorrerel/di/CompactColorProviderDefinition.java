/*
 * Supplies Koin with a new CompactColorProvider built from the Android Context; Companion uses
 * INSTANCE as the factory behind the CompactColorProvider singleton.
 */
package com.lorrerel.di;

import com.lorrerel.core.colors.CompactColorProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CompactColorProviderDefinition extends Lambda<CompactColorProvider>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CompactColorProvider> {
   public static final CompactColorProviderDefinition INSTANCE = new CompactColorProviderDefinition();

   CompactColorProviderDefinition() {
      // Arity 2 matches Function2: the scope resolving the instance and its parameters.
      super(2);
   }

   @Override
   public final CompactColorProvider invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Returns a fresh object each call; the wrapping SingleInstanceFactory does the caching.
      return new CompactColorProvider(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
