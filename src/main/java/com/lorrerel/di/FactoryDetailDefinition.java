package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.investing.ui.marketoperation.MarketOperationFields;

/**
 * Builds the MarketOperationFields that OrderEntry in FactoryDetailPresenterDefinition takes
 * first. Its n.e label is "$this$factory", unlike the scoped definitions.
 */
final class FactoryDetailDefinition extends o<MarketOperationFields>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, MarketOperationFields> {
   public static final FactoryDetailDefinition INSTANCE = new FactoryDetailDefinition();

   FactoryDetailDefinition() {
      super(2);
   }

   @Override
   public final MarketOperationFields a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$factory");
      n.e(parameters, "it");
      return new MarketOperationFields(org.koin.android.b.b.b_2.a(scope));
   }
}
