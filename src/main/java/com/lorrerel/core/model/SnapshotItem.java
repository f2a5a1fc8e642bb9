/*
 * Holds a mutable non-null text value and an int color, with equals and hashCode based on both.
 */
package com.lorrerel.core.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SnapshotItem {
   private String value;
   private int color;

   public SnapshotItem(String value, int color) {
      super();
      Intrinsics.checkNotNullParameter(value, "value");
      this.value = value;
      this.color = color;
   }

   // Every argument whose bit is set in defaultsMask is replaced by its default value
   public SnapshotItem(String value, int color, int defaultsMask, DefaultConstructorMarker marker) {
      // Defaults are an empty string for value and -1 for color, and mask 3 = 1 + 2 replaces both.
      this((defaultsMask & 1) != 0 ? "" : value, (defaultsMask & 2) != 0 ? -1 : color);
   }

   public final String getValue() {
      return this.value;
   }

   public final void setColor(int color) {
      this.color = color;
   }

   public final void setValue(String value) {
      // Keeps value non-null, which hashCode needs because it calls value.hashCode() directly.
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.value = value;
   }

   public final int getColor() {
      return this.color;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SnapshotItem)) {
         return false;
      } else {
         SnapshotItem that = (SnapshotItem)other;
         if (!Intrinsics.areEqual(this.value, that.value)) {
            return false;
         } else {
            return this.color == that.color;
         }
      }
   }

   @Override
   public int hashCode() {
      // E.g. value "a" with color -1 gives 97 * 31 + (-1) = 3006.
      return this.value.hashCode() * 31 + Integer.hashCode(this.color);
   }

   @Override
   public String toString() {
      return "SnapshotItem(value=" + this.value + ", color=" + this.color + ")";
   }

   public SnapshotItem() {
      // Mask 3 discards the null and 0 passed here, so the result has an empty value and color -1
      // and passes the null check.
      this((String)null, 0, 3, (DefaultConstructorMarker)null);
   }
}
