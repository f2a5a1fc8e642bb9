/*
 * Compares the second argument's weight against the first, which reverses natural order; an
 * argument that is not an IndustryGroup throws ClassCastException.
 */
package com.lorrerel.view.main.heatmap.model;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders industry groups by descending total weight.
public final class SectorWeightComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Double.valueOf(((IndustryGroup) t2).getTotalWeight()), Double.valueOf(((IndustryGroup) t).getTotalWeight()));
    }
}
