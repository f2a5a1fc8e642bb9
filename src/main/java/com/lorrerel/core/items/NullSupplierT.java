package com.lorrerel.core.items;

import c.f.a.Function0;
import c.f.b.Lambda;

final class NullSupplierT extends Lambda implements Function0 {
   public static final NullSupplierT instance = new NullSupplierT();

   NullSupplierT() {
      super(0);
   }

   /**
    * Typed as Void, so the only value it can return is null.
    */
   public final Void evaluate() {
      return null;
   }

   @Override
   public Object invoke() {
      return evaluate();
   }
}
