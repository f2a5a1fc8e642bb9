/*
 * Orders OptionSeries by expiry date using compareValues, which sorts a null date first; any other
 * element type fails the cast.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ObjectOptionUnderlierComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues((Comparable) ((OptionSeries) first).getExpiryDate(), (Comparable) ((OptionSeries) second).getExpiryDate());
    }
}
