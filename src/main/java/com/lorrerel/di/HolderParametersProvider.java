/*
 * Wraps an ExtendedColorIndexProvider, resolved from the captured scope when invoke runs, as the
 * single value of a Koin ParametersHolder.
 */
package com.lorrerel.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.color.palette.ExtendedColorIndexProvider;

final class HolderParametersProvider extends Lambda implements kotlin.jvm.functions.Function0 {
   final org.koin.core.scope.Scope scope;

   HolderParametersProvider(org.koin.core.scope.Scope scope) {
      super(0);
      this.scope = scope;
   }

   @Override
   public final org.koin.core.parameter.ParametersHolder invoke() {
      // The explicit Object[] is taken as the varargs array, which gives one parameter, the same
      // as passing the provider alone.
      return org.koin.core.parameter.ParametersHolderKt.parametersOf(new Object[]{this.scope.get(Reflection.getOrCreateKotlinClass(ExtendedColorIndexProvider.class), null, null)});
   }
}
