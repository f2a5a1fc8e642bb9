/*
 * Gson wrapper around one nullable Items object under the JSON key items, with equals, hashCode
 * and toString delegating to it.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TradingCentralObject {
   @SerializedName("items")
   private Items items;

   public TradingCentralObject(Items items) {
      super();
      this.items = items;
   }

   public final Items getItems() {
      return this.items;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TradingCentralObject)) {
         return false;
      } else {
         TradingCentralObject that = (TradingCentralObject)other;
         // Two wrappers with null items are equal, because Intrinsics.areEqual treats two nulls as
         // equal.
         return Intrinsics.areEqual(this.items, that.items);
      }
   }

   @Override
   public int hashCode() {
      // A null items hashes as 0; otherwise the result is exactly Items.hashCode, with no
      // multiplier because there is only one field.
      Items currentItems = this.items;
      int itemsHash;
      if (currentItems != null) {
         itemsHash = currentItems.hashCode();
      } else {
         itemsHash = 0;
      }

      return itemsHash;
   }

   @Override
   public String toString() {
      return "TradingCentralObject(items=" + this.items + ")";
   }
}
