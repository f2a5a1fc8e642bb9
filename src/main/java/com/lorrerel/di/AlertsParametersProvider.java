/*
 * A stateless singleton that hands Koin a ParametersHolder whose only value is
 * CoverageLevel.SIMPLE. ScopedAlertsDefinition passes it when it requests an AssetRowFactory.
 */
package com.lorrerel.di;

import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.CoverageLevel;

final class AlertsParametersProvider extends Lambda implements kotlin.jvm.functions.Function0 {
   public static final AlertsParametersProvider INSTANCE = new AlertsParametersProvider();

   AlertsParametersProvider() {
      super(0);
   }

   @Override
   public final org.koin.core.parameter.ParametersHolder invoke() {
      return org.koin.core.parameter.ParametersHolderKt.parametersOf((Object)CoverageLevel.SIMPLE);
   }
}
