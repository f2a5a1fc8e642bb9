/*
 * Kotlin zero-argument function, reachable through its static instance, whose invoke returns an
 * empty string on every call.
 */
package com.lorrerel.core.items;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyStringSupplierQE extends Lambda implements Function0 {
   public static final EmptyStringSupplierQE instance = new EmptyStringSupplierQE();

   EmptyStringSupplierQE() {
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
