/*
 * Supplies parameters for the PositionFormatter lookup in ScopedNewsDefinition: at invoke time it
 * resolves an ExtendedColorPalette from the captured scope and pairs it with true.
 */
package com.lorrerel.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.color.palette.ExtendedColorPalette;

final class FlagParametersProvider extends Lambda implements kotlin.jvm.functions.Function0 {
   final org.koin.core.scope.Scope scope;

   FlagParametersProvider(org.koin.core.scope.Scope scope) {
      super(0);
      this.scope = scope;
   }

   @Override
   public final org.koin.core.parameter.ParametersHolder invoke() {
      // The order is the palette, then true, which is the same pair TradeParametersProvider
      // builds.
      return org.koin.core.parameter.ParametersHolderKt.parametersOf((Object)this.scope.get(Reflection.getOrCreateKotlinClass(ExtendedColorPalette.class), null, null), true);
   }
}
