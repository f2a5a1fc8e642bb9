package com.lorrerel.core.items;

import c.Unit;
import c.f.a.Function0;
import c.f.b.Lambda;

final class NoOpRunnableQ extends Lambda implements Function0 {
   public static final NoOpRunnableQ instance = new NoOpRunnableQ();

   NoOpRunnableQ() {
      super(0);
   }

   public final void perform() {
   }

   @Override
   public Object invoke() {
      perform();
      return Unit.INSTANCE;
   }
}
