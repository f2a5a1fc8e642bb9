package com.lorrerel.core.items;

import c.Unit;
import c.f.b.Intrinsics;
import c.f.a.Function1;
import c.f.b.Lambda;

final class StringConsumerN extends Lambda implements Function1 {
   public static final StringConsumerN instance = new StringConsumerN();

   StringConsumerN() {
      super(1);
   }

   public final void consume(String it) {
      Intrinsics.e(it, "it");
   }

   @Override
   public Object invoke(Object value) {
      consume((String) value);
      return Unit.INSTANCE;
   }
}
