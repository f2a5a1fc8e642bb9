/*
 * Factory for the SimpleSignColorsImpl that Companion registers, under its implementation class,
 * as a root-scope singleton.
 */
package com.lorrerel.di;

import com.lorrerel.core.color.palette.SimpleSignColorsImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SimpleSignColorsImplDefinition extends Lambda<SimpleSignColorsImpl>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SimpleSignColorsImpl> {
   public static final SimpleSignColorsImplDefinition INSTANCE = new SimpleSignColorsImplDefinition();

   SimpleSignColorsImplDefinition() {
      // Arity 2, matching Function2's scope and parameters arguments.
      super(2);
   }

   @Override
   public final SimpleSignColorsImpl invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // A new object per call; the wrapping singleton factory keeps the first one and Koin returns
      // it afterwards.
      return new SimpleSignColorsImpl(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
