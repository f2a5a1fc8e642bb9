package com.lorrerel.di;

import android.content.Context;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.PositionFormatter;
import com.lorrerel.core.symbolinfo.PositionGroupValues;
import com.lorrerel.core.symbolinfo.PositionInfoProvider;

final class PositionInfoProviderDefinition extends o<PositionInfoProvider>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PositionInfoProvider> {
   public static final PositionInfoProviderDefinition INSTANCE = new PositionInfoProviderDefinition();

   PositionInfoProviderDefinition() {
      super(2);
   }

   /**
    * The incoming parameters are not read. The provider's three collaborators all come from the
    * scope it was resolved in.
    */
   @Override
   public final PositionInfoProvider a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      Context context = org.koin.android.b.b.b_2.a(scope);
      // The supplier captures this scope, so the formatter's color scheme comes from the same
      // scope as the provider.
      c.f.a.a_2 formatterParameters = (c.f.a.a_2)(new PositionInfoProviderDefinition$1(scope));
      PositionFormatter formatter = (PositionFormatter)scope.b(z.b(PositionFormatter.class), null, formatterParameters);
      // Resolved with no parameter supplier, unlike the formatter above.
      PositionGroupValues groupValues = (PositionGroupValues)scope.b(z.b(PositionGroupValues.class), null, null);
      return new PositionInfoProvider(context, formatter, groupValues);
   }
}
