/*
 * Gson model pairing a nullable content string with a nullable type string, with equals and
 * hashCode over both.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Strength {
   @SerializedName("content")
   private String content;
   @SerializedName("type")
   private String type;

   public final String getContent() {
      return this.content;
   }

   public final String getType() {
      return this.type;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Strength)) {
         return false;
      } else {
         Strength that = (Strength)other;
         // Intrinsics.areEqual counts two nulls as equal, so two instances whose fields are both
         // null are equal.
         if (!Intrinsics.areEqual(this.content, that.content)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.type, that.type);
         }
      }
   }

   /**
    * A null field hashes as 0, as equals accepts nulls.
    */
   @Override
   public int hashCode() {
      // E.g. content "a" with type null gives 97 * 31 + 0 = 3007, and swapping the fields gives
      // 97, so field order matters.
      return (this.content == null ? 0 : this.content.hashCode()) * 31 + (this.type == null ? 0 : this.type.hashCode());
   }

   @Override
   public String toString() {
      return "Strength(content=" + this.content + ", type=" + this.type + ")";
   }
}
