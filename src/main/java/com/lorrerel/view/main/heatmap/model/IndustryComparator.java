/*
 * Sorts sectors for IndustryHeatmap.sortSectors.
 */
package com.lorrerel.view.main.heatmap.model;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// orders sectors by descending total weight
public final class IndustryComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // The arguments are swapped: for weights 5 and 2, compareValues(2, 5) is negative, so the
        // weight-5 sector comes first. Every element must be a Sector.
        return ComparisonsKt.compareValues(Double.valueOf(((Sector) second).getTotalWeight()),
                Double.valueOf(((Sector) first).getTotalWeight()));
    }
}
