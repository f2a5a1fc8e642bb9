/*
 * Gives nullable typed access to a product record (codec id 97). Each scalar getter reads its
 * field with a null default and casts it, so an absent field yields null. getQuantity widens any
 * stored Number to a Double, and getLegs collects the ProductLeg children as a list.
 */
package com.lorrerel.profinanceapi.messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class Product extends com.lorrerel.profinanceapi.codec.Record {
   public Product() {
      this.setId(97);
   }

   @Override
   public com.lorrerel.profinanceapi.codec.Record newUnset() {
      return (com.lorrerel.profinanceapi.codec.Record)(new Product());
   }

   public final String getDescription() {
      // The cast assumes the stored value is a String; a value of another type throws
      // ClassCastException.
      return (String)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_DESCRIPTION, (Object)null);
   }

   public final String getCode() {
      return (String)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_CODE, (Object)null);
   }

   public final Long getSymbolId() {
      // The stored value must be a Long; a boxed Integer would fail this cast, unlike getQuantity,
      // which goes through Number.
      return (Long)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_SYMBOL_ID, (Object)null);
   }

   public final String getSymbolName() {
      return (String)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_SYMBOL_NAME, (Object)null);
   }

   public final Double getPrice() {
      return (Double)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_PRICE, (Object)null);
   }

   /** The quantity (an int field), as a double. */
   public final Double getQuantity() {
      Number quantity = (Number)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_QUANTITY, (Object)null);
      // Null passes through unchanged; otherwise a stored 5 comes back as 5.0.
      return quantity == null ? null : quantity.doubleValue();
   }

   public final String getCurrency() {
      return (String)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_CURRENCY, (Object)null);
   }

   public final Long getDate() {
      return (Long)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_DATE, (Object)null);
   }

   /**
    * Reads children under id 98, the id ProductLeg sets, and keeps only ProductLeg instances. If
    * there are none, kotlin.collections.CollectionsKt.emptyList() is returned instead of null.
    */
   public final List<ProductLeg> getLegs() {
      Object legs = this.getChildren(98);
      if (legs != null) {
         Iterable iterable = (Iterable)legs;
         // The list is filled in the children's iteration order, and a new list is built on each
         // call.
         Collection collection = (Collection)(new ArrayList());
         Iterator iterator = iterable.iterator();

         // Keep only the children of the expected message type
         while(iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof ProductLeg) {
               collection.add(item);
            }
         }

         legs = (List)collection;
      } else {
         legs = null;
      }

      if (legs == null) {
         legs = kotlin.collections.CollectionsKt.emptyList();
      }

      return (List)legs;
   }
}
