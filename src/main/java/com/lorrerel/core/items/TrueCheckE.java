/*
 * Kotlin zero-argument function, reachable through its static instance, whose invoke always yields
 * Boolean true.
 */
package com.lorrerel.core.items;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrueCheckE extends Lambda implements Function0 {
   public static final TrueCheckE instance = new TrueCheckE();

   TrueCheckE() {
      super(0);
   }

   public final Boolean evaluate() {
      return true;
   }

   @Override
   public Object invoke() {
      // Returns the boxed true from evaluate as an Object.
      return evaluate();
   }
}
