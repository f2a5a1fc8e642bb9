package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.PositionValueFormatter;
import com.lorrerel.core.sign.PlainSignColors;

/**
 * Factory-style definition: each call builds a new formatter from per-call parameters.
 */
final class PositionValueFormatterDefinition extends o<PositionValueFormatter>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PositionValueFormatter> {
   public static final PositionValueFormatterDefinition INSTANCE = new PositionValueFormatterDefinition();

   PositionValueFormatterDefinition() {
      super(2);
   }

   @Override
   public final PositionValueFormatter a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$factory");
      n.e(parameters, "<name for destructuring parameter 0>");
      // Parameter order is fixed: a PlainSignColors at index 0 and a Boolean at index 1.
      PlainSignColors signColors = (PlainSignColors)parameters.a(0, z.b(PlainSignColors.class));
      // A null at index 1 throws NullPointerException here, because the Boolean is unboxed.
      boolean booleanValue = (Boolean)parameters.a(1, z.b(Boolean.class));
      return new PositionValueFormatter(signColors, booleanValue);
   }
}
