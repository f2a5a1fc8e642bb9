/*
 * Orders Position objects alphabetically by symbol name through Kotlin's compareValues, which puts
 * a null name before any non-null one.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.model2.Position;

import java.util.Comparator;

public final class AccountComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues((Comparable)((Position)first).getSymbolName(), (Comparable)((Position)second).getSymbolName());
   }
}
