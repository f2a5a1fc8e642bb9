/*
 * Koin definition yielding a MinimalColorScheme; Companion registers INSTANCE as the singleton for
 * that class in the root scope.
 */
package com.lorrerel.di;

import com.lorrerel.core.colors.MinimalColorScheme;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MinimalColorSchemeDefinition extends Lambda<MinimalColorScheme>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MinimalColorScheme> {
   public static final MinimalColorSchemeDefinition INSTANCE = new MinimalColorSchemeDefinition();

   MinimalColorSchemeDefinition() {
      super(2);
   }

   @Override
   public final MinimalColorScheme invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // A null scope or parameter holder throws NullPointerException before anything is built.
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The result depends only on the Android Context, not on any parameters given to the lookup.
      return new MinimalColorScheme(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
