package com.lorrerel.core.items;

import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Stateless singleton; invoke always returns boxed false, never null or true.
 */
final class FalseCheckQ3 extends Lambda implements Function0 {
   public static final FalseCheckQ3 instance = new FalseCheckQ3();

   FalseCheckQ3() {
      super(0);
   }

   public final Boolean evaluate() {
      return false;
   }

   @Override
   public Object invoke() {
      return evaluate();
   }
}
