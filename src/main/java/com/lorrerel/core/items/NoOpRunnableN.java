package com.lorrerel.core.items;

import c.Unit;
import c.f.a.Function0;
import c.f.b.Lambda;

final class NoOpRunnableN extends Lambda implements Function0 {
   public static final NoOpRunnableN instance = new NoOpRunnableN();

   NoOpRunnableN() {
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
