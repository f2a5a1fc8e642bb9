package com.lorrerel.di;

import c.f.a.Function0;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.core.color.palette.BasicColorPalette;

import org.koin.a.h.DefinitionParameters;
import org.koin.a.h.DefinitionParametersKt;
import org.koin.a.k.Scope;

/**
 * Builds the parameters for PositionValueFormatter in InvestingViewModelDefinition. It keeps the
 * scope it was created with.
 */
final class ColorPaletteParametersProvider extends Lambda implements Function0 {
   final Scope $this_factory$inlined;

   ColorPaletteParametersProvider(Scope scope) {
      super(0);
      this.$this_factory$inlined = scope;
   }

   /**
    * Palette first, then true. Keep this order for whoever reads these values by position.
    */
   public final DefinitionParameters createParameters() {
      return DefinitionParametersKt.a(this.$this_factory$inlined.b(Reflection.b(BasicColorPalette.class), null, null),
              Boolean.valueOf(true));
   }

   @Override
   public Object invoke() {
      return this.createParameters();
   }
}
