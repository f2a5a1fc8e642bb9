package com.lorrerel.core.items;

import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Stateless, so the one shared instance always yields boxed true.
 */
final class TrueCheckD extends Lambda implements Function0 {
   public static final TrueCheckD instance = new TrueCheckD();

   TrueCheckD() {
      super(0);
   }

   public final Boolean evaluate() {
      return true;
   }

   @Override
   public Object invoke() {
      return evaluate();
   }
}
