package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.AccountInfoBuilder;
import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.core.sign.SimpleSignColors;
import com.lorrerel.core.color.palette.SimpleSignColorsImpl;

/**
 * Combines the scope's context, a scope-resolved AccountInfoBuilder and sign colors. The
 * parameters argument is not read.
 */
final class MarketOperationFormatterDefinition extends o<MarketOperationFormatter>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, MarketOperationFormatter> {
   public static final MarketOperationFormatterDefinition INSTANCE = new MarketOperationFormatterDefinition();

   MarketOperationFormatterDefinition() {
      super(2);
   }

   @Override
   public final MarketOperationFormatter a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      // The sign colors are looked up by the concrete SimpleSignColorsImpl class, not the
      // SimpleSignColors interface, and then cast. The lookup key is therefore the implementation
      // class.
      MarketOperationFormatter formatter = new MarketOperationFormatter(org.koin.android.b.b.b_2.a(scope), (AccountInfoBuilder)scope.b(z.b(AccountInfoBuilder.class), null, null), (SimpleSignColors)scope.b(z.b(SimpleSignColorsImpl.class), null, null));
      return formatter;
   }
}
