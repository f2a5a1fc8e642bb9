/*
 * Koin definition that creates a BasicColorPalette; Companion registers INSTANCE as the
 * BasicColorPalette singleton in the root scope.
 */
package com.lorrerel.di;

import com.lorrerel.core.color.palette.BasicColorPalette;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BasicColorPaletteDefinition extends Lambda<BasicColorPalette>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, BasicColorPalette> {
   public static final BasicColorPaletteDefinition INSTANCE = new BasicColorPaletteDefinition();

   BasicColorPaletteDefinition() {
      super(2);
   }

   @Override
   public final BasicColorPalette invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // Both checks throw NullPointerException on a null argument, and the result does not depend
      // on any parameters passed to the lookup.
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new BasicColorPalette(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
