/*
 * Orders ExternalLink objects by update time, oldest first, by comparing the boxed long values;
 * any argument that is not an ExternalLink throws ClassCastException.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.chart.link.ExternalLink;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ExternalLinkIdComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues((Comparable)Long.valueOf(((ExternalLink)first).getUpdateTime()), (Comparable)Long.valueOf(((ExternalLink)second).getUpdateTime()));
   }
}
