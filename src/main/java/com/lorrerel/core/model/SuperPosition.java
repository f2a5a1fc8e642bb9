/*
 * Wraps a required Position3 as a PositionItem subtype and keeps its own reference, which
 * getPosition returns; equality and hashing follow the wrapped Position3 alone.
 */
package com.lorrerel.core.model;

import com.lorrerel.profinanceapi.model2.Position3;

import kotlin.jvm.internal.Intrinsics;

public final class SuperPosition extends PositionItem {
   private final Position3 position;

   public SuperPosition(Position3 position) {
      // Java requires the super call first, so PositionItem receives the argument before the null
      // check below can throw.
      super(position);
      Intrinsics.checkNotNullParameter(position, "position");
      this.position = position;
   }

   @Override
   public Position3 getPosition() {
      return this.position;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SuperPosition)) {
         // The class is final, so this only matches other SuperPosition instances, never another
         // PositionItem subtype with the same Position3.
         return false;
      } else {
         SuperPosition that = (SuperPosition)other;
         return Intrinsics.areEqual(this.getPosition(), that.getPosition());
      }
   }

   @Override
   public int hashCode() {
      return this.getPosition().hashCode();
   }

   @Override
   public String toString() {
      return "SuperPosition(position=" + this.getPosition() + ")";
   }
}
