/*
 * Keeps one double per SymbolID in a ConcurrentHashMap handed out by getCache, which rejects null
 * keys and values, beside a single plain value field.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.symbol.SymbolID;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.ConcurrentHashMap;

public final class SymbolValueCache {
   @NotNull
   private final ConcurrentHashMap<SymbolID, Double> cache = new ConcurrentHashMap<>();
   private double value;

   public final double getValue() {
      return this.value;
   }

   public final void setValue(double value) {
      this.value = value;
   }

   @NotNull
   public final ConcurrentHashMap<SymbolID, Double> getCache() {
      return this.cache;
   }
}
