/*
 * Orders any two Numbers by their short values; it is used to sort leverage values for labels.
 */
package com.lorrerel.view.main.order;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ShortValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Non-Number arguments throw ClassCastException, and equal short values compare as 0.
        return ComparisonsKt.compareValues(Short.valueOf(((Number) first).shortValue()), Short.valueOf(((Number) second).shortValue()));
    }
}
