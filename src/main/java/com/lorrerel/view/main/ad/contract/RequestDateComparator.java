/*
 * Sorts product requests by time, newest first, by swapping the arguments to compareValues, which
 * ranks null lowest, so requests without a time go last.
 */
package com.lorrerel.view.main.ad.contract;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.model2.ProductRequest;

import java.util.Comparator;

// Orders requests newest first
public final class RequestDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((ProductRequest) b).getTime(), ((ProductRequest) a).getTime());
    }
}
