package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.core.symbolinfo.QuoteCellBuilder;

/**
 * The parameters argument is never read. Each call builds a new QuoteCellBuilder from the
 * resolving scope only.
 */
final class QuoteCellBuilderDefinition extends o<QuoteCellBuilder>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, QuoteCellBuilder> {
   public static final QuoteCellBuilderDefinition INSTANCE = new QuoteCellBuilderDefinition();

   QuoteCellBuilderDefinition() {
      super(2);
   }

   @Override
   public final QuoteCellBuilder a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      return new QuoteCellBuilder(org.koin.android.b.b.b_2.a(scope));
   }
}
