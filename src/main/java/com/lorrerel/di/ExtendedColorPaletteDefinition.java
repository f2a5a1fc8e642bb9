/*
 * Factory for an ExtendedColorPalette, registered by Companion as the root-scope singleton for
 * that class.
 */
package com.lorrerel.di;

import com.lorrerel.core.color.palette.ExtendedColorPalette;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExtendedColorPaletteDefinition extends Lambda<ExtendedColorPalette>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ExtendedColorPalette> {
   public static final ExtendedColorPaletteDefinition INSTANCE = new ExtendedColorPaletteDefinition();

   ExtendedColorPaletteDefinition() {
      // Arity 2: Koin invokes the definition with the resolving scope and a parameter holder.
      super(2);
   }

   @Override
   public final ExtendedColorPalette invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Only the Android Context is read from the scope; the result does not depend on any lookup
      // parameters.
      return new ExtendedColorPalette(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
