/*
 * Value key made of a numeric id and a marker type, for use in hash maps and sets. Two keys are
 * equal only when both the id and the type match, and hashCode combines the same two fields as 31
 * times the id's hash plus the type's hash, so equal keys hash alike.
 */
package com.lorrerel.view.main.chart.proChart.renderers.markers;

public final class TradingToolKey {
   private final long id;
   private final MarkerType type;

   @Override
   public int hashCode() {
      return Long.hashCode(this.id) * 31 + this.type.hashCode();
   }

   @Override
   public String toString() {
      return "TradingToolKey(id=" + this.id + ", type=" + this.type + ")";
   }

   public TradingToolKey(long id, MarkerType type) {
      this.id = id;
      this.type = type;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TradingToolKey)) {
         return false;
      } else {
         TradingToolKey key = (TradingToolKey) other;
         if (this.id != key.id) {
            return false;
         } else {
            return this.type == key.type;
         }
      }
   }
}
