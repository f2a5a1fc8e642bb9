/*
 * Builds the ExtendedSignColorsImpl that Companion registers under its implementation class as a
 * root-scope singleton.
 */
package com.lorrerel.di;

import com.lorrerel.core.color.palette.ExtendedSignColorsImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExtendedSignColorsImplDefinition extends Lambda<ExtendedSignColorsImpl>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ExtendedSignColorsImpl> {
   /**
    * Shared instance handed to the BeanDefinition in Companion; invoke holds no state between
    * calls.
    */
   public static final ExtendedSignColorsImplDefinition INSTANCE = new ExtendedSignColorsImplDefinition();

   ExtendedSignColorsImplDefinition() {
      super(2);
   }

   @Override
   public final ExtendedSignColorsImpl invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Needs the Android Context to be registered with Koin, or the lookup in the scope fails at
      // creation time.
      return new ExtendedSignColorsImpl(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
