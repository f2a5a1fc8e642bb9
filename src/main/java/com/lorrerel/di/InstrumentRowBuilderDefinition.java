package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.core.symbolinfo.InstrumentRowBuilder;

/**
 * The parameters argument is not read. InfoMakerDefinition resolves this type, so constructor
 * changes affect it.
 */
final class InstrumentRowBuilderDefinition extends o<InstrumentRowBuilder>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, InstrumentRowBuilder> {
   public static final InstrumentRowBuilderDefinition INSTANCE = new InstrumentRowBuilderDefinition();

   InstrumentRowBuilderDefinition() {
      super(2);
   }

   @Override
   public final InstrumentRowBuilder a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      return new InstrumentRowBuilder(org.koin.android.b.b.b_2.a(scope));
   }
}
