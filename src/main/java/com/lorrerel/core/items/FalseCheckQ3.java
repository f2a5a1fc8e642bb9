/*
 * Kotlin zero-argument function, reachable through its static instance, whose invoke always yields
 * Boolean false.
 */
package com.lorrerel.core.items;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
      // Returns the boxed false from evaluate as an Object, as Function0 requires.
      return evaluate();
   }
}
