/*
 * Gson wrapper around one nullable Errors object under the JSON key errors, with equals, hashCode
 * and toString delegating to it.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TradingCentralErrorObject {
   @SerializedName("errors")
   private Errors errors;

   public TradingCentralErrorObject(Errors errors) {
      super();
      this.errors = errors;
   }

   public final Errors getErrors() {
      return this.errors;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TradingCentralErrorObject)) {
         return false;
      } else {
         TradingCentralErrorObject that = (TradingCentralErrorObject)other;
         // Two wrappers with null errors are equal, because Intrinsics.areEqual treats two nulls
         // as equal.
         return Intrinsics.areEqual(this.errors, that.errors);
      }
   }

   @Override
   public int hashCode() {
      // A null errors hashes as 0; otherwise the result is exactly Errors.hashCode, with no
      // multiplier because there is only one field.
      Errors currentErrors = this.errors;
      int errorsHash;
      if (currentErrors != null) {
         errorsHash = currentErrors.hashCode();
      } else {
         errorsHash = 0;
      }

      return errorsHash;
   }

   @Override
   public String toString() {
      return "TradingCentralErrorObject(errors=" + this.errors + ")";
   }
}
