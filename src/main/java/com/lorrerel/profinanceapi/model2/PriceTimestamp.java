/*
 * Pairs a price with an id; the id starts at -1 until setId is called, and the price starts at
 * 0.0.
 */
package com.lorrerel.profinanceapi.model2;

public final class PriceTimestamp {
   private double price;
   private long id = -1L;

   public final long getId() {
      return this.id;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final void setPrice(double price) {
      this.price = price;
   }

   public final double getPrice() {
      return this.price;
   }
}
