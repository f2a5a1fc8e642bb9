package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.core.symbolinfo.SymbolInfoRowBuilder;

/**
 * The parameters argument is never read. Each call builds a new SymbolInfoRowBuilder from the
 * resolving scope only.
 */
final class SymbolInfoRowBuilderDefinition extends o<SymbolInfoRowBuilder>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, SymbolInfoRowBuilder> {
   public static final SymbolInfoRowBuilderDefinition INSTANCE = new SymbolInfoRowBuilderDefinition();

   SymbolInfoRowBuilderDefinition() {
      super(2);
   }

   @Override
   public final SymbolInfoRowBuilder a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      return new SymbolInfoRowBuilder(org.koin.android.b.b.b_2.a(scope));
   }
}
