package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.core.portfolio.performance.GrowthRowFactory;

/**
 * The parameters argument is not read. PortfolioGrowthMakerDefinition resolves this type, so
 * changes here affect that definition.
 */
final class GrowthRowFactoryDefinition extends o<GrowthRowFactory>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, GrowthRowFactory> {
   public static final GrowthRowFactoryDefinition INSTANCE = new GrowthRowFactoryDefinition();

   GrowthRowFactoryDefinition() {
      super(2);
   }

   @Override
   public final GrowthRowFactory a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      return new GrowthRowFactory(org.koin.android.b.b.b_2.a(scope));
   }
}
