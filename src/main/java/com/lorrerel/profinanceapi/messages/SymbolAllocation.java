/*
 * Stores a symbol reference and an allocation weight in a codec record with id 124. addChild
 * splits a SymbolID into its long value and its id, stored as the symbol-id and index fields.
 * getSymbol rebuilds a SymbolID from those two fields and returns null if either is unset.
 * getAllocation returns 0.0 when no allocation has been set.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.symbol.SymbolID;

public final class SymbolAllocation extends com.lorrerel.profinanceapi.codec.Record {
   public SymbolAllocation() {
      this.setId(124);
   }

   private final void setIndex(Integer index) {
      this.setField(com.lorrerel.profinanceapi.codec.FixField.FIELD_INDEX, index);
   }

   private final void setSymbolId(Long symbolId) {
      this.setField(com.lorrerel.profinanceapi.codec.FixField.FIELD_SYMBOL_ID, symbolId);
   }

   private final Long getSymbolIdValue() {
      return (Long)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_SYMBOL_ID, (Object)null);
   }

   private final Integer getIndex() {
      return (Integer)this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_INDEX, (Object)null);
   }

   @Override
   public com.lorrerel.profinanceapi.codec.Record newUnset() {
      return (com.lorrerel.profinanceapi.codec.Record)(new SymbolAllocation());
   }

   public final SymbolID getSymbol() {
      Long symbolId = this.getSymbolIdValue();
      // Both fields must be present; a record with only one of them set yields null, not a partial
      // SymbolID.
      if (symbolId == null) {
         return null;
      } else {
         long symbolIdValue = symbolId;
         Integer index = this.getIndex();
         if (index == null) {
            return null;
         } else {
            int indexValue = index;
            // Mask 12 leaves the last two constructor arguments at their defaults
            return new SymbolID(indexValue, symbolIdValue, false, 0, 12, null);
         }
      }
   }

   public final void setAllocation(double allocation) {
      this.setField(com.lorrerel.profinanceapi.codec.FixField.FIELD_ALLOCATION, allocation);
   }

   public final void addChild(SymbolID symbolID) {
      // Writes the two fields that getSymbol reads: the long value goes in the symbol-id field and
      // the id goes in the index field.
      this.setSymbolId(symbolID.getLongValue());
      this.setIndex(symbolID.getId());
   }

   public final double getAllocation() {
      // Unset allocation defaults to 0.0, and any stored Number is widened to double.
      Object value = this.getFieldOrDefault(com.lorrerel.profinanceapi.codec.FixField.FIELD_ALLOCATION, 0.0D);
      return ((Number)value).doubleValue();
   }
}
