package com.lorrerel.core.items;

import c.f.a.Function0;
import c.f.b.Lambda;

final class EmptyStringSupplierQE extends Lambda implements Function0 {
   public static final EmptyStringSupplierQE instance = new EmptyStringSupplierQE();

   EmptyStringSupplierQE() {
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
