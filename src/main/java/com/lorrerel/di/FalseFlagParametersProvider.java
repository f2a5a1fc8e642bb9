/*
 * Zero-argument lambda that Koin can call to obtain the parameters for a definition.
 */
package com.lorrerel.di;

import kotlin.jvm.internal.Lambda;

// Supplies a single false flag as definition parameters.
final class FalseFlagParametersProvider extends Lambda implements kotlin.jvm.functions.Function0 {
   public static final FalseFlagParametersProvider INSTANCE = new FalseFlagParametersProvider();

   FalseFlagParametersProvider() {
      super(0);
   }

   public final org.koin.core.parameter.ParametersHolder parameters() {
      // The holder has exactly one element, so index 0 reads as false and any higher index is
      // missing.
      return org.koin.core.parameter.ParametersHolderKt.parametersOf(false);
   }

   @Override
   public Object invoke() {
      return parameters();
   }
}
