/*
 * Sorts OptionMaster items by descending getCount: it compares the second argument's count against
 * the first's through Kotlin's compareValues, so equal counts give 0.
 */
package com.lorrerel.view.main.optionMaster;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// orders with the larger count come first
public final class OptionMasterCountComparator
  implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    return ComparisonsKt.compareValues((Comparable)Integer.valueOf(((OptionMaster)second).getCount()), (Comparable)Integer.valueOf(((OptionMaster)first).getCount()));
  }
}
