package com.lorrerel.core.items;

import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Stateless singleton; invoke always returns boxed false, never null or true.
 */
final class FalseCheck extends Lambda implements Function0 {
   public static final FalseCheck instance = new FalseCheck();

   FalseCheck() {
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
