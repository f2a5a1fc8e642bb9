package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.core.symbolinfo.RiskRowBuilder;

/**
 * The parameters argument is not read. MarginInfoBuilderDefinition resolves this type alongside
 * CommissionRows.
 */
final class RiskRowBuilderDefinition extends o<RiskRowBuilder>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, RiskRowBuilder> {
   public static final RiskRowBuilderDefinition INSTANCE = new RiskRowBuilderDefinition();

   RiskRowBuilderDefinition() {
      super(2);
   }

   @Override
   public final RiskRowBuilder a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      return new RiskRowBuilder(org.koin.android.b.b.b_2.a(scope));
   }
}
