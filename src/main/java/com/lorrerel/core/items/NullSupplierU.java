/*
 * Kotlin zero-argument function, reachable through its static instance, whose invoke returns null
 * on every call.
 */
package com.lorrerel.core.items;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullSupplierU extends Lambda implements Function0 {
   public static final NullSupplierU instance = new NullSupplierU();

   NullSupplierU() {
      super(0);
   }

   /**
    * The Void return type leaves null as the only value this method can return.
    */
   public final Void evaluate() {
      return null;
   }

   @Override
   public Object invoke() {
      return evaluate();
   }
}
