/*
 * Orders map entries by their Integer keys through Kotlin's compareValues, where a null key sorts
 * first; a non-Integer key fails the cast.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Map;

public final class EntryKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues((Comparable) (Integer) ((Map.Entry) t).getKey(), (Comparable) (Integer) ((Map.Entry) t2).getKey());
    }
}
