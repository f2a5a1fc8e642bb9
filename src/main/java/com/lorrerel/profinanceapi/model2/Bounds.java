/*
 * Mutable holder for a lower and an upper Double bound, both null until set, and a list of
 * OrderBinding items that is created once and returned by reference, so callers fill it in place.
 */
package com.lorrerel.profinanceapi.model2;

import java.util.ArrayList;
import java.util.List;

public final class Bounds {
   private Double lower;
   private Double upper;
   private final List<OrderBinding> items =
      new ArrayList<OrderBinding>();

   public final Double getLower() {
      return this.lower;
   }

   public final void setLower(Double lower) {
      this.lower = lower;
   }

   public final Double getUpper() {
      return this.upper;
   }

   public final void setUpper(Double upper) {
      this.upper = upper;
   }

   public final List<OrderBinding> getItems() {
      return this.items;
   }
}
