package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.TradeColumnFormatter;
import com.lorrerel.core.sign.ExtraSignColors;

/**
 * Factory definition: a new TradeColumnFormatter per request, with the sign colors at index 0 of the caller's parameters.
 */
final class TradeColumnFormatterFactoryDefinition extends Lambda<TradeColumnFormatter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, TradeColumnFormatter> {
   public static final TradeColumnFormatterFactoryDefinition INSTANCE = new TradeColumnFormatterFactoryDefinition();

   TradeColumnFormatterFactoryDefinition() {
      super(2);
   }

   @Override
   public final TradeColumnFormatter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
      ExtraSignColors colors = (ExtraSignColors)parameters.elementAt(0, Reflection.getOrCreateKotlinClass(ExtraSignColors.class));
      return new TradeColumnFormatter(colors);
   }
}
