package com.lorrerel.di;

import c.f.b.o;

// Supplies a single false flag as definition parameters.
final class FalseParametersFactory$1 extends o implements c.f.a.a_2 {
   public static final FalseParametersFactory$1 INSTANCE = new FalseParametersFactory$1();

   FalseParametersFactory$1() {
      super(0);
   }

   /**
    * Holds only false at index 0. This is the shape QuoteFieldFormatterDefinition reads: a Boolean
    * there.
    */
   public final org.koin.a.h.a_2 parameters() {
      return org.koin.a.h.b_2.a(false);
   }

   @Override
   public Object invoke() {
      return parameters();
   }
}
