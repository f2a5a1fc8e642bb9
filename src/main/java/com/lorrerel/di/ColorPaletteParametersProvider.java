/*
 * Supplies construction arguments for a Koin lookup: each call resolves the BasicColorPalette from
 * the captured scope and packs it, together with a true flag, into a parameter holder.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.color.palette.BasicColorPalette;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.scope.Scope;

final class ColorPaletteParametersProvider extends Lambda implements Function0 {
   final Scope scope;

   ColorPaletteParametersProvider(Scope scope) {
      super(0);
      this.scope = scope;
   }

   public final ParametersHolder createParameters() {
      // The palette is fetched from the scope again on every call and is not cached in this
      // object.
      return ParametersHolderKt.parametersOf(this.scope.get(Reflection.getOrCreateKotlinClass(BasicColorPalette.class), null, null),
              Boolean.valueOf(true));
   }

   @Override
   public Object invoke() {
      return this.createParameters();
   }
}
