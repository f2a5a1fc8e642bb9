package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.CommissionRows;
import com.lorrerel.core.symbolinfo.MarginInfoBuilder;
import com.lorrerel.core.symbolinfo.RiskRowBuilder;

/**
 * Composes two builders resolved from the same scope. The parameters argument is not read.
 */
final class MarginInfoBuilderDefinition extends o<MarginInfoBuilder>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, MarginInfoBuilder> {
   public static final MarginInfoBuilderDefinition INSTANCE = new MarginInfoBuilderDefinition();

   MarginInfoBuilderDefinition() {
      super(2);
   }

   @Override
   public final MarginInfoBuilder a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      // Both lookups pass no parameters. RiskRowBuilderDefinition and CommissionRowsDefinition
      // build their types from the scope alone.
      RiskRowBuilder riskRowBuilder = (RiskRowBuilder)scope.b(z.b(RiskRowBuilder.class), null, null);
      CommissionRows commissionRows = (CommissionRows)scope.b(z.b(CommissionRows.class), null, null);
      return new MarginInfoBuilder(riskRowBuilder, commissionRows);
   }
}
