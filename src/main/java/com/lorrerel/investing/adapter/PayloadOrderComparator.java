/*
 * Orders payload codes ascending by the int values of two Numbers; any other type fails the cast.
 */
package com.lorrerel.investing.adapter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PayloadOrderComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues((Comparable) ((Number) a).intValue(), (Comparable) ((Number) b).intValue());
    }
}
