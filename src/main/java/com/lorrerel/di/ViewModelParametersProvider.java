/*
 * Supplies parameters for the PositionValueFormatter lookup in MainViewModelDefinition, holding
 * the scope that lookup was made with.
 */
package com.lorrerel.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.color.palette.BasicColorPalette;

final class ViewModelParametersProvider extends Lambda implements kotlin.jvm.functions.Function0 {
   final org.koin.core.scope.Scope scope;

   ViewModelParametersProvider(org.koin.core.scope.Scope scope) {
      super(0);
      this.scope = scope;
   }

   @Override
   public final org.koin.core.parameter.ParametersHolder invoke() {
      // Resolves a BasicColorPalette from that scope at invoke time and places it before true in
      // the holder.
      return org.koin.core.parameter.ParametersHolderKt.parametersOf((Object)this.scope.get(Reflection.getOrCreateKotlinClass(BasicColorPalette.class), null, null), true);
   }
}
