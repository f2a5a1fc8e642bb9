/*
 * Orders order records by ascending limit price, so the lowest limit comes first; Level2Manager
 * takes the first element as its best ask.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.messages2.OrderRecord;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AskComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues((Comparable) Double.valueOf(((OrderRecord) a).getLimit()), (Comparable) Double.valueOf(((OrderRecord) b).getLimit()));
    }
}
