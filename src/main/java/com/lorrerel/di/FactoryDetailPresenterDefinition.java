package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.investing.ui.marketoperation.MarketOperationFields;
import com.lorrerel.investing.ui.marketoperation.OrderEntry;

/**
 * Builds an OrderEntry from MarketOperationFields, then MarketOperationFormatter. The first
 * argument is the type that FactoryDetailDefinition builds, obtained through the same scope.
 */
final class FactoryDetailPresenterDefinition extends o<OrderEntry>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, OrderEntry> {
   public static final FactoryDetailPresenterDefinition INSTANCE = new FactoryDetailPresenterDefinition();

   FactoryDetailPresenterDefinition() {
      super(2);
   }

   @Override
   public final OrderEntry a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$factory");
      n.e(parameters, "it");
      return new OrderEntry((MarketOperationFields)scope.b(z.b(MarketOperationFields.class), null, null), (MarketOperationFormatter)scope.b(z.b(MarketOperationFormatter.class), null, null));
   }
}
