package com.lorrerel.core.items;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Lambda;

final class BooleanConsumerR extends Lambda implements Function1 {
   public static final BooleanConsumerR instance = new BooleanConsumerR();

   BooleanConsumerR() {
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
