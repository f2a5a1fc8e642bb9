package com.lorrerel.di;

import android.content.Context;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;

/**
 * Factory-style definition: each call builds a new formatter shaped by the caller's flag.
 */
final class QuoteFieldFormatterDefinition extends o<QuoteFieldFormatter>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, QuoteFieldFormatter> {
   public static final QuoteFieldFormatterDefinition INSTANCE = new QuoteFieldFormatterDefinition();

   QuoteFieldFormatterDefinition() {
      super(2);
   }

   @Override
   public final QuoteFieldFormatter a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$factory");
      n.e(parameters, "<name for destructuring parameter 0>");
      // The caller must pass a Boolean at index 0. A null there throws NullPointerException on
      // unboxing.
      boolean booleanValue = (Boolean)parameters.a(0, z.b(Boolean.class));
      Context context = org.koin.android.b.b.b_2.a(scope);
      return new QuoteFieldFormatter(context, booleanValue);
   }
}
