/*
 * Koin definition producing a CompactColorScheme; Companion registers INSTANCE as that type's
 * root-scope singleton.
 */
package com.lorrerel.di;

import com.lorrerel.core.colors.CompactColorScheme;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CompactColorSchemeDefinition extends Lambda<CompactColorScheme>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CompactColorScheme> {
   /**
    * One instance serves every lookup, since invoke keeps nothing between calls.
    */
   public static final CompactColorSchemeDefinition INSTANCE = new CompactColorSchemeDefinition();

   CompactColorSchemeDefinition() {
      super(2);
   }

   @Override
   public final CompactColorScheme invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Needs only the Android Context from the scope; no other component is fetched, so it can be
      // created in any order.
      return new CompactColorScheme(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
