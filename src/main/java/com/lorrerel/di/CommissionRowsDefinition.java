package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.core.symbolinfo.CommissionRows;

/**
 * The parameters argument is not read. MarginInfoBuilderDefinition resolves this type as one of
 * its two collaborators.
 */
final class CommissionRowsDefinition extends o<CommissionRows>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, CommissionRows> {
   public static final CommissionRowsDefinition INSTANCE = new CommissionRowsDefinition();

   CommissionRowsDefinition() {
      super(2);
   }

   @Override
   public final CommissionRows a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$single");
      n.e(parameters, "it");
      return new CommissionRows(org.koin.android.b.b.b_2.a(scope));
   }
}
