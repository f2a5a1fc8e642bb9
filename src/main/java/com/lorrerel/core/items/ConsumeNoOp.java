package com.lorrerel.core.items;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Lambda;

final class ConsumeNoOp extends Lambda implements Function1 {
   public static final ConsumeNoOp instance = new ConsumeNoOp();

   ConsumeNoOp() {
      super(1);
   }

   public final void consume(Object value) {
   }

   @Override
   public Object invoke(Object value) {
      consume(value);
      return Unit.INSTANCE;
   }
}
