package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker;
import com.lorrerel.core.symbolinfo.OrderRowBuilder;
import com.lorrerel.core.symbolinfo.TradeColumnFormatter;

/**
 * Singleton definition of OrderPanelInfoMaker; its trade formatter and order row builder get the same parameters as in TradingDefinition.
 */
final class OrderPanelInfoMakerSingleDefinition extends Lambda<OrderPanelInfoMaker>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OrderPanelInfoMaker> {
   public static final OrderPanelInfoMakerSingleDefinition INSTANCE = new OrderPanelInfoMakerSingleDefinition();

   OrderPanelInfoMakerSingleDefinition() {
      super(2);
   }

   @Override
   public final OrderPanelInfoMaker invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      TradeColumnFormatter tradeColumnFormatter = (TradeColumnFormatter)scope.get(Reflection.getOrCreateKotlinClass(TradeColumnFormatter.class), null, (kotlin.jvm.functions.Function0)(new TradeParametersSupplier(scope)));
      OrderRowBuilder orderRowBuilder = (OrderRowBuilder)scope.get(Reflection.getOrCreateKotlinClass(OrderRowBuilder.class), null, (kotlin.jvm.functions.Function0)(new AccountParametersSupplier(scope)));
      return new OrderPanelInfoMaker(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), tradeColumnFormatter, orderRowBuilder);
   }
}
