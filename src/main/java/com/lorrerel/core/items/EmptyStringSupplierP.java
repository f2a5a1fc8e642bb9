/*
 * Kotlin zero-argument function, reachable through its static instance, whose invoke returns an
 * empty string on every call.
 */
package com.lorrerel.core.items;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyStringSupplierP extends Lambda implements Function0 {
   public static final EmptyStringSupplierP instance = new EmptyStringSupplierP();

   EmptyStringSupplierP() {
      super(0);
   }

   public final String evaluate() {
      return "";
   }

   @Override
   public Object invoke() {
      // Hands the typed result of evaluate back through the untyped Function0 entry point.
      return evaluate();
   }
}
