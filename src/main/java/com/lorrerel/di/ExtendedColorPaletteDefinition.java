package com.lorrerel.di;

import com.lorrerel.core.color.palette.ExtendedColorPalette;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Factory for ExtendedColorPalette holding no state, so the module passes its single INSTANCE.
 */
final class ExtendedColorPaletteDefinition extends Lambda<ExtendedColorPalette>
      implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, ExtendedColorPalette> {
   public static final ExtendedColorPaletteDefinition INSTANCE = new ExtendedColorPaletteDefinition();

   ExtendedColorPaletteDefinition() {
      super(2);
   }

   @Override
   public final ExtendedColorPalette invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      // Throws if either argument is null; parameters is never read, so only scope shapes the
      // palette.
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new ExtendedColorPalette(org.koin.android.b.b.b_2.a(scope));
   }
}
