package com.lorrerel.di;

import android.content.Context;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.core.symbolinfo.InstrumentInfoRows;

/**
 * The parameters argument is not read. The result depends only on the Context taken from the
 * resolving scope.
 */
final class InstrumentInfoRowsDefinition extends o<InstrumentInfoRows>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, InstrumentInfoRows> {
   public static final InstrumentInfoRowsDefinition INSTANCE = new InstrumentInfoRowsDefinition();

   InstrumentInfoRowsDefinition() {
      super(2);
   }

   @Override
   public final InstrumentInfoRows a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      Context context = org.koin.android.b.b.b_2.a(scope);
      return new InstrumentInfoRows(context);
   }
}
