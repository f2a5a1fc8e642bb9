/*
 * Builds on demand the two parameters for a PositionFormatter lookup: first the DefaultColorScheme
 * resolved from the captured scope, then false.
 */
package com.lorrerel.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.colors.DefaultColorScheme;

// Supplies the color scheme and a false flag as parameters for the position formatter.
final class PositionFormatterParametersProvider extends Lambda implements kotlin.jvm.functions.Function0 {
   /**
    * The scope is captured at construction. The color scheme is resolved from it each time
    * parameters are requested, not when the provider is created.
    */
   final org.koin.core.scope.Scope scope;

   PositionFormatterParametersProvider(org.koin.core.scope.Scope scope) {
      super(0);
      this.scope = scope;
   }

   public final org.koin.core.parameter.ParametersHolder parameters() {
      return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.scope.get(Reflection.getOrCreateKotlinClass(DefaultColorScheme.class), null, null), false);
   }

   @Override
   public Object invoke() {
      return parameters();
   }
}
