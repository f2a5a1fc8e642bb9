/*
 * Orders PortfolioPerformance values by timestamp, oldest first, so 100 sorts before 200; the
 * presenter sorts each returns response with it before building date rows.
 */
package com.lorrerel.view.main.portfolio2;

import com.lorrerel.profinanceapi.model2.PortfolioPerformance;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AssetIdComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(Long.valueOf(((PortfolioPerformance)a).getTimestamp()), Long.valueOf(((PortfolioPerformance)b).getTimestamp()));
   }
}
