package com.lorrerel.core.items;

import c.f.a.Function0;
import c.f.b.Lambda;

final class EmptyStringSupplierO extends Lambda implements Function0 {
   public static final EmptyStringSupplierO instance = new EmptyStringSupplierO();

   EmptyStringSupplierO() {
      super(0);
   }

   /**
    * Always returns the interned empty literal, never null, on every call.
    */
   public final String evaluate() {
      return "";
   }

   @Override
   public Object invoke() {
      return evaluate();
   }
}
