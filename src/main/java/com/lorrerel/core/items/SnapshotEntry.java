/*
 * Immutable pair of non-null strings, a key and a value, where equality and hashing both depend on
 * the two fields together.
 */
package com.lorrerel.core.items;

import kotlin.jvm.internal.Intrinsics;

public final class SnapshotEntry {
   private final String key;
   private final String value;

   public SnapshotEntry(String key, String value) {
      // Kotlin's parameter check throws if either argument is null, so both fields are non-null
      // for the object's whole life.
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(value, "value");
      this.key = key;
      this.value = value;
   }

   public final String getKey() {
      return this.key;
   }

   public final String getValue() {
      return this.value;
   }

   public boolean equals(Object other) {
      // The same reference returns true at once, with no field comparison.
      if(this != other) {
         if(other instanceof SnapshotEntry) {
            SnapshotEntry entry = (SnapshotEntry)other;
            // Because both fields are non-null, this comes down to equals on the key and then on
            // the value.
            if(Intrinsics.areEqual(this.key, entry.key) && Intrinsics.areEqual(this.value, entry.value)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      // Example: key "a" (hash 97) and value "b" (hash 98) give 97 * 31 + 98 = 3105; swapping them
      // gives 98 * 31 + 97 = 3135.
      return this.key.hashCode() * 31 + this.value.hashCode();
   }

   public String toString() {
      return "SnapshotObject(key=" + this.key + ", value=" + this.value + ")";
   }
}
