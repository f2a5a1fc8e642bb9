/*
 * Supplies parameters for the QuoteCellFactory lookup in ScopedChartDefinition, built from the
 * scope captured at construction.
 */
package com.lorrerel.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.color.palette.BasicColorIndexProvider;
import com.lorrerel.profinanceapi.types.CoverageLevel;

final class ModeParametersProvider extends Lambda implements kotlin.jvm.functions.Function0 {
   /**
    * This is held so the index provider is resolved in the same scope as the lookup that created
    * this supplier.
    */
   final org.koin.core.scope.Scope scope;

   ModeParametersProvider(org.koin.core.scope.Scope scope) {
      super(0);
      this.scope = scope;
   }

   @Override
   public final org.koin.core.parameter.ParametersHolder invoke() {
      // There are two positional values: a BasicColorIndexProvider resolved now from the scope,
      // then CoverageLevel.SIMPLE, and the receiving definition sees them in this order.
      return org.koin.core.parameter.ParametersHolderKt.parametersOf((Object)this.scope.get(Reflection.getOrCreateKotlinClass(BasicColorIndexProvider.class), null, null), CoverageLevel.SIMPLE);
   }
}
