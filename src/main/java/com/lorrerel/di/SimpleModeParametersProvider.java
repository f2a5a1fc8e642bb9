/*
 * A stateless supplier that builds a new ParametersHolder on each invoke, holding only
 * CoverageLevel.SIMPLE; its output matches AlertsParametersProvider's.
 */
package com.lorrerel.di;

import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.CoverageLevel;

final class SimpleModeParametersProvider extends Lambda implements kotlin.jvm.functions.Function0 {
   public static final SimpleModeParametersProvider INSTANCE = new SimpleModeParametersProvider();

   SimpleModeParametersProvider() {
      super(0);
   }

   @Override
   public final org.koin.core.parameter.ParametersHolder invoke() {
      return org.koin.core.parameter.ParametersHolderKt.parametersOf((Object)CoverageLevel.SIMPLE);
   }
}
