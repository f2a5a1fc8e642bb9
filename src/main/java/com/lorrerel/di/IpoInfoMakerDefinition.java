package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.core.symbolinfo.IpoInfoMaker;

/**
 * The parameters argument is not read. InfoMakerDefinition resolves this type alongside
 * InstrumentRowBuilder.
 */
final class IpoInfoMakerDefinition extends o<IpoInfoMaker>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, IpoInfoMaker> {
   public static final IpoInfoMakerDefinition INSTANCE = new IpoInfoMakerDefinition();

   IpoInfoMakerDefinition() {
      super(2);
   }

   @Override
   public final IpoInfoMaker a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      return new IpoInfoMaker(org.koin.android.b.b.b_2.a(scope));
   }
}
