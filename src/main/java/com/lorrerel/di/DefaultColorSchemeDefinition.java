/*
 * Creates the DefaultColorScheme that Companion registers as a root-scope singleton, using
 * INSTANCE as its Koin definition.
 */
package com.lorrerel.di;

import com.lorrerel.core.colors.DefaultColorScheme;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultColorSchemeDefinition extends Lambda<DefaultColorScheme>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DefaultColorScheme> {
   public static final DefaultColorSchemeDefinition INSTANCE = new DefaultColorSchemeDefinition();

   DefaultColorSchemeDefinition() {
      super(2);
   }

   @Override
   public final DefaultColorScheme invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The scope lookup fails if no Android Context was given to Koin, and the error reaches
      // whoever first requested DefaultColorScheme.
      return new DefaultColorScheme(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
