/*
 * Koin definition that returns a new FullColorPalette from the Android Context; Companion uses
 * INSTANCE for that class's root-scope singleton.
 */
package com.lorrerel.di;

import com.lorrerel.core.color.palette.FullColorPalette;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FullColorPaletteDefinition extends Lambda<FullColorPalette>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, FullColorPalette> {
   public static final FullColorPaletteDefinition INSTANCE = new FullColorPaletteDefinition();

   FullColorPaletteDefinition() {
      super(2);
   }

   @Override
   public final FullColorPalette invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // Null arguments throw NullPointerException here; the result does not depend on any
      // parameters passed to the lookup.
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Created on first lookup unless the module starts eagerly.
      return new FullColorPalette(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
   }
}
