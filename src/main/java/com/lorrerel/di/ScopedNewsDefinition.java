package com.lorrerel.di;

import android.content.Context;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.core.symbolinfo.PositionFormatter;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.positions.NewsViewModel;

/**
 * Builds a NewsViewModel from the positions package, whatever the class name says.
 */
final class ScopedNewsDefinition extends o<NewsViewModel>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, NewsViewModel> {
   public static final ScopedNewsDefinition INSTANCE = new ScopedNewsDefinition();

   ScopedNewsDefinition() {
      super(2);
   }

   @Override
   public final NewsViewModel a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$scoped");
      n.e(parameters, "it");
      // Each dependency goes into a local, in the same order NewsViewModel takes them.
      Context context = org.koin.android.b.b.b_2.a(scope);
      // Only this call gets extra values: a new FlagParametersProvider tied to this scope,
      // supplying ExtendedColorPalette and true.
      PositionFormatter positionFormatter = (PositionFormatter)scope.b(z.b(PositionFormatter.class), null, (c.f.a.a_2)(new FlagParametersProvider(scope)));
      MarketOperationFormatter marketOperationFormatter = (MarketOperationFormatter)scope.b(z.b(MarketOperationFormatter.class), null, null);
      Router router = (Router)scope.b(z.b(Router.class), null, null);
      return new NewsViewModel(context, positionFormatter, marketOperationFormatter, router);
   }
}
