/*
 * Creates a GeneralColorProvider from the Android Context for Koin; Companion wires INSTANCE in as
 * the definition behind that root-scope singleton.
 */
package com.lorrerel.di;

import com.lorrerel.core.colors.GeneralColorProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GeneralColorProviderDefinition extends Lambda<GeneralColorProvider>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GeneralColorProvider> {
   public static final GeneralColorProviderDefinition INSTANCE = new GeneralColorProviderDefinition();

   GeneralColorProviderDefinition() {
      super(2);
   }

   @Override
   public final GeneralColorProvider invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The Context comes from the resolving scope, so the Context Koin was started with is the
      // one passed to the provider.
      return new GeneralColorProvider(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
