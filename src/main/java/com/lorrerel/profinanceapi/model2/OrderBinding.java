/*
 * Binds an optional symbol id and a Position3 source to a double value, and resolves the symbol's
 * SymbolInfo from the session settings on demand.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import org.jetbrains.annotations.Nullable;

public final class OrderBinding {
   /**
    * -1 and NaN mark the index and the value as not set.
    */
   private int index = -1;
   private double value = Double.NaN;
   @Nullable
   private SymbolID symbolId;
   @Nullable
   private Position3 source;

   @Nullable
   public final SymbolID getSymbolId() {
      return this.symbolId;
   }

   public final void setSymbolId(@Nullable SymbolID symbolId) {
      this.symbolId = symbolId;
   }

   public final boolean isUnset() {
      return this.symbolId == null;
   }

   @Nullable
   public final Position3 getSource() {
      return this.source;
   }

   public final void setSource(@Nullable final Position3 source) {
      this.source = source;
   }

   @Nullable
   public final SymbolInfo getInstrument() {
      SymbolID id = this.symbolId;
      // Null when no symbol is bound or the settings hold no entry for it; isUnset reports the
      // first case.
      return id == null ? null : (SymbolInfo)ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey().get(id);
   }

   public final double getValue() {
      return this.value;
   }

   public final void setValue(double value) {
      this.value = value;
   }
}
