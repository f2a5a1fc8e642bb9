package com.lorrerel.core.model;

import com.lorrerel.profinanceapi.data.model.Position;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps its own reference to position and overrides getPosition to return it.
 */
public final class SubSuperPosition extends PositionItem {
   private final Position position;

   public SubSuperPosition(Position position) {
      // Java requires the super call first, so PositionItem receives the argument before the check
      // below.
      super(position);
      Intrinsics.checkNotNullParameter(position, "position");
      this.position = position;
   }

   @Override
   public Position getPosition() {
      return this.position;
   }

   /**
    * Only another SubSuperPosition can be equal. Another PositionItem subclass wrapping the same
    * Position is not equal, though it hashes the same.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SubSuperPosition)) {
         return false;
      } else {
         SubSuperPosition that = (SubSuperPosition)other;
         return Intrinsics.areEqual(this.getPosition(), that.getPosition());
      }
   }

   @Override
   public int hashCode() {
      return this.getPosition().hashCode();
   }

   @Override
   public String toString() {
      return "SubSuperPosition(position=" + this.getPosition() + ")";
   }
}
