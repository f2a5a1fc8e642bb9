/*
 * Lazily produces the definition parameters for a lookup: a CompactColorProvider resolved from the
 * captured scope, plus false.
 */
package com.lorrerel.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.colors.CompactColorProvider;

// Builds the definition parameters: the compact color provider and a false flag.
final class ColorParametersProvider extends Lambda implements kotlin.jvm.functions.Function0 {
   /**
    * The scope that the CompactColorProvider is resolved from each time create runs.
    */
   final org.koin.core.scope.Scope scope;

   ColorParametersProvider(org.koin.core.scope.Scope scope) {
      super(0);
      this.scope = scope;
   }

   public final org.koin.core.parameter.ParametersHolder create() {
      // The provider lookup happens at call time, not at construction, and false is boxed as the
      // second parameter.
      return org.koin.core.parameter.ParametersHolderKt.parametersOf(this.scope.get(Reflection.getOrCreateKotlinClass(CompactColorProvider.class), null, null), (Boolean)false);
   }

   @Override
   public Object invoke() {
      return this.create();
   }
}
