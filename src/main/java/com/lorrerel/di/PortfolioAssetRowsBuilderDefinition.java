package com.lorrerel.di;

import android.content.Context;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.portfolio.performance.PortfolioAssetRowsBuilder;
import com.lorrerel.core.portfolio.performance.PortfolioRowFactory;

/**
 * The parameters argument is not read. Both constructor arguments come from the resolving scope.
 */
final class PortfolioAssetRowsBuilderDefinition extends o<PortfolioAssetRowsBuilder>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PortfolioAssetRowsBuilder> {
   public static final PortfolioAssetRowsBuilderDefinition INSTANCE = new PortfolioAssetRowsBuilderDefinition();

   PortfolioAssetRowsBuilderDefinition() {
      super(2);
   }

   @Override
   public final PortfolioAssetRowsBuilder a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      Context context = org.koin.android.b.b.b_2.a(scope);
      // Resolved with no parameters. PortfolioRowFactoryDefinition also builds its instance from
      // the scope alone.
      PortfolioRowFactory rowFactory = (PortfolioRowFactory)scope.b(z.b(PortfolioRowFactory.class), null, null);
      return new PortfolioAssetRowsBuilder(context, rowFactory);
   }
}
