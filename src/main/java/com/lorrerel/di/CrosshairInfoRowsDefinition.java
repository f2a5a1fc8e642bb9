/*
 * Supplies the shared CrosshairInfoRows, which needs no context and no other dependency.
 * ChartCrosshairFormatterDefinition looks this type up from the scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.symbolinfo.CrosshairInfoRows;

final class CrosshairInfoRowsDefinition extends Lambda<CrosshairInfoRows>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CrosshairInfoRows> {
   public static final CrosshairInfoRowsDefinition INSTANCE = new CrosshairInfoRowsDefinition();

   CrosshairInfoRowsDefinition() {
      super(2);
   }

   @Override
   public final CrosshairInfoRows invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Neither the scope nor the parameters are read, so the instance depends on no Koin state
      // and on no caller input.
      return new CrosshairInfoRows();
   }
}
