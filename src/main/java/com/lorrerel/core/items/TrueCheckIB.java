/*
 * Kotlin zero-argument function, reachable through its static instance, whose invoke always yields
 * Boolean true.
 */
package com.lorrerel.core.items;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrueCheckIB extends Lambda implements Function0 {
   public static final TrueCheckIB instance = new TrueCheckIB();

   TrueCheckIB() {
      super(0);
   }

   public final Boolean evaluate() {
      return true;
   }

   @Override
   public Object invoke() {
      // Returns the boxed true from evaluate as an Object, as required.
      return evaluate();
   }
}
