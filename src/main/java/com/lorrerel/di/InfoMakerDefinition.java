package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.InfoMaker;
import com.lorrerel.core.symbolinfo.InstrumentRowBuilder;
import com.lorrerel.core.symbolinfo.IpoInfoMaker;

/**
 * Composes an InstrumentRowBuilder and an IpoInfoMaker from the same scope. The parameters
 * argument is not read.
 */
final class InfoMakerDefinition extends o<InfoMaker>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, InfoMaker> {
   public static final InfoMakerDefinition INSTANCE = new InfoMakerDefinition();

   InfoMakerDefinition() {
      super(2);
   }

   @Override
   public final InfoMaker a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      // Both lookups pass no parameters. Their definitions build these types from the scope alone.
      InstrumentRowBuilder rowBuilder = (InstrumentRowBuilder)scope.b(z.b(InstrumentRowBuilder.class), null, null);
      IpoInfoMaker ipoInfoMaker = (IpoInfoMaker)scope.b(z.b(IpoInfoMaker.class), null, null);
      return new InfoMaker(rowBuilder, ipoInfoMaker);
   }
}
