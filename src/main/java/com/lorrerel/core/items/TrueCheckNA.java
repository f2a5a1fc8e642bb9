package com.lorrerel.core.items;

import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Shared stateless instance; invoke always hands back the boxed value true.
 */
final class TrueCheckNA extends Lambda implements Function0 {
   public static final TrueCheckNA instance = new TrueCheckNA();

   TrueCheckNA() {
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
