/*
 * Holds one leg of a product quote as a codec record with id 98, the id Product.getLegs reads its
 * children from. Each getter returns its field as a nullable boxed value, or null when unset.
 */
package com.lorrerel.profinanceapi.messages;

public final class ProductLeg extends com.lorrerel.profinanceapi.codec.Record {
   public ProductLeg() {
      this.setId(98);
   }

   @Override
   public com.lorrerel.profinanceapi.codec.Record newUnset() {
      return (com.lorrerel.profinanceapi.codec.Record)(new ProductLeg());
   }

   public final Integer getLevel() {
      // The level is read from FIELD_INDEX, the same field SymbolAllocation uses for its index.
      return (Integer)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_INDEX, (Object)null);
   }

   public final Double getBid() {
      return (Double)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_BID, (Object)null);
   }

   public final Double getAsk() {
      return (Double)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_ASK, (Object)null);
   }

   public final Double getHigh() {
      return (Double)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_HIGH, (Object)null);
   }

   public final Double getLow() {
      return (Double)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_LOW, (Object)null);
   }
}
