/*
 * Orders QuoteInfo items by price from highest to lowest by comparing the second price with the
 * first; null prices sort last.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.messages.QuoteInfo;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ItemRankComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues((Comparable)((QuoteInfo)second).getPrice(), (Comparable)((QuoteInfo)first).getPrice());
   }
}
