/*
 * Supplies the shared ChartCrosshairFormatter. It does not construct its CrosshairInfoRows
 * dependency but resolves it from the same Koin scope, so the formatter uses whatever instance
 * that definition yields.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.ChartCrosshairFormatter;
import com.lorrerel.core.symbolinfo.CrosshairInfoRows;

final class ChartCrosshairFormatterDefinition extends Lambda<ChartCrosshairFormatter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ChartCrosshairFormatter> {
   public static final ChartCrosshairFormatterDefinition INSTANCE = new ChartCrosshairFormatterDefinition();

   ChartCrosshairFormatterDefinition() {
      super(2);
   }

   @Override
   public final ChartCrosshairFormatter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // A null qualifier and null parameters select the unqualified CrosshairInfoRows definition.
      // Koin throws if no such definition is reachable from this scope.
      CrosshairInfoRows infoRows = (CrosshairInfoRows)scope.get(Reflection.getOrCreateKotlinClass(CrosshairInfoRows.class), null, null);
      return new ChartCrosshairFormatter(infoRows);
   }
}
