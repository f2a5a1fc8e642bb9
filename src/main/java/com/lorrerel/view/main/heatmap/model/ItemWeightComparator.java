package com.lorrerel.view.main.heatmap.model;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// orders stock tiles by descending weight
public final class ItemWeightComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Arguments are passed second-first, so the heaviest tile comes first. Tiles without a
        // weight count as 0.
        return ComparisonsKt.compareValues(Double.valueOf(((StockTile) second).getWeight()),
                Double.valueOf(((StockTile) first).getWeight()));
    }
}
