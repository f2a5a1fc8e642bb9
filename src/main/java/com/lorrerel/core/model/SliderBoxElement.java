/*
 * Immutable entry with a required title, an int id, an optional attached object and an optional
 * boxed color; equality and hashing cover all four.
 */
package com.lorrerel.core.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SliderBoxElement {
   private final String title;
   private final int id;
   private final Object obj;
   private final Integer color;

   /**
    * Only title is null-checked; obj and color may be null, and a null color differs from every
    * int color.
    */
   public SliderBoxElement(String title, int id, Object obj, Integer color) {
      super();
      Intrinsics.checkNotNullParameter(title, "title");
      this.title = title;
      this.id = id;
      this.obj = obj;
      this.color = color;
   }

   // Every argument whose bit is set in defaultsMask is replaced by its default value
   public SliderBoxElement(String title, int id, Object obj, Integer color, int defaultsMask, DefaultConstructorMarker marker) {
      // Only bits 4 and 8 are read, for obj and color, while title and id always pass through, so
      // mask 12 gives null obj and color and bits 1 and 2 have no effect.
      this(title, id, (defaultsMask & 4) != 0 ? null : obj, (defaultsMask & 8) != 0 ? null : color);
   }

   public final String getTitle() {
      return this.title;
   }

   public final int getId() {
      return this.id;
   }

   public final Object getObj() {
      return this.obj;
   }

   public final Integer getColor() {
      return this.color;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SliderBoxElement)) {
         return false;
      } else {
         SliderBoxElement that = (SliderBoxElement)other;
         if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
         } else if (this.id != that.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.obj, that.obj)) {
            return false;
         } else {
            // Colors compare by value through Intrinsics.areEqual, so two separately boxed equal
            // colors match.
            return Intrinsics.areEqual(this.color, that.color);
         }
      }
   }

   @Override
   public int hashCode() {
      // Null obj and color hash as 0; e.g. title "a" with id 2 and both null gives ((97 * 31 + 2)
      // * 31 + 0) * 31 + 0 = 2891649.
      int result = (this.title.hashCode() * 31 + Integer.hashCode(this.id)) * 31;
      Object currentObj = this.obj;
      int objHash;
      if (currentObj == null) {
         objHash = 0;
      } else {
         objHash = currentObj.hashCode();
      }

      result = (result + objHash) * 31;
      Integer currentColor = this.color;
      int colorHash;
      if (currentColor == null) {
         colorHash = 0;
      } else {
         colorHash = currentColor.hashCode();
      }

      return result + colorHash;
   }

   @Override
   public String toString() {
      return "SliderBoxElement(title=" + this.title + ", id=" + this.id + ", obj=" + this.obj + ", color=" + this.color + ")";
   }
}
