/*
 * Casts both elements to String and compares them with Kotlin's compareValues, so nulls sort first
 * and a non-String element throws ClassCastException.
 */
package com.lorrerel.investing.ui.exchangefilter;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/** Orders exchange names alphabetically. */
public final class ExchangeNameComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues((Comparable) ((String) t), (Comparable) ((String) t2));
    }
}
