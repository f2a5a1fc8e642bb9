/*
 * Orders OptionSeries by ascending getDate through Kotlin's compareValues, which ranks a null date
 * before any non-null one; the presenter sorts its series list with it.
 */
package com.lorrerel.view.main.optionMaster;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.OptionSeries;

import java.util.Comparator;

public final class OptionSeriesDateComparator
  implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    return ComparisonsKt.compareValues((Comparable)((OptionSeries)first).getDate(), (Comparable)((OptionSeries)second).getDate());
  }
}
