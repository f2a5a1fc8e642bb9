package com.lorrerel.di;

import com.lorrerel.core.color.palette.FullColorPalette;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory for FullColorPalette, reached only through INSTANCE.
 */
final class FullColorPaletteDefinition extends Lambda<FullColorPalette>
      implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, FullColorPalette> {
   public static final FullColorPaletteDefinition INSTANCE = new FullColorPaletteDefinition();

   FullColorPaletteDefinition() {
      super(2);
   }

   @Override
   public final FullColorPalette invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      // Null scope or parameters throws; the palette receives just the value taken from scope.
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new FullColorPalette(org.koin.android.b.b.b_2.a(scope));
   }
}
