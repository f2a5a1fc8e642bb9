package com.lorrerel.core.items;

import c.f.a.Function0;
import c.f.b.Lambda;

final class EmptyStringSupplierR1 extends Lambda implements Function0 {
   public static final EmptyStringSupplierR1 instance = new EmptyStringSupplierR1();

   EmptyStringSupplierR1() {
      super(0);
   }

   /**
    * Always returns the interned empty string literal, never null, on every call.
    */
   public final String evaluate() {
      return "";
   }

   @Override
   public Object invoke() {
      return evaluate();
   }
}
