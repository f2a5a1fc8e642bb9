/*
 * Pairs a String key with a styled SpannableString value and two int ids. No setters exist, so all
 * four keep their constructed values, and equals and hashCode cover all four.
 */
package com.lorrerel.core.model;

import android.text.SpannableString;

import kotlin.jvm.internal.Intrinsics;

public final class SpannableKeyItem {
   private final String key;
   private SpannableString value;
   private int keyId;
   private int valueId;

   /**
    * Key and value are required, and there is no mask or no-argument constructor, so every caller
    * supplies all four arguments.
    */
   public SpannableKeyItem(String key, SpannableString value, int keyId, int valueId) {
      super();
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(value, "value");
      this.key = key;
      this.value = value;
      this.keyId = keyId;
      this.valueId = valueId;
   }

   public final String getKey() {
      return this.key;
   }

   public final SpannableString getValue() {
      return this.value;
   }

   public final int getKeyId() {
      return this.keyId;
   }

   public final int getValueId() {
      return this.valueId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SpannableKeyItem)) {
         return false;
      } else {
         SpannableKeyItem that = (SpannableKeyItem)other;
         if (!Intrinsics.areEqual(this.key, that.key)) {
            return false;
         } else if (!Intrinsics.areEqual(this.value, that.value)) {
            return false;
         } else if (this.keyId != that.keyId) {
            return false;
         } else {
            return this.valueId == that.valueId;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the four fields with multiplier 31 in declaration order; key and value are hashed
      // directly because the constructor refuses null.
      return ((this.key.hashCode() * 31 + this.value.hashCode()) * 31 + Integer.hashCode(this.keyId)) * 31 + Integer.hashCode(this.valueId);
   }

   @Override
   public String toString() {
      return "SpannableKeyItem(key=" + this.key + ", value=" + this.value + ", keyId=" + this.keyId + ", valueId=" + this.valueId + ")";
   }
}
