package com.lorrerel.core.items;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Lambda;

final class BooleanConsumerQ extends Lambda implements Function1 {
   public static final BooleanConsumerQ instance = new BooleanConsumerQ();

   BooleanConsumerQ() {
      super(1);
   }

   public final void consume(boolean value) {
   }

   @Override
   public Object invoke(Object value) {
      consume((Boolean) value);
      return Unit.INSTANCE;
   }
}
