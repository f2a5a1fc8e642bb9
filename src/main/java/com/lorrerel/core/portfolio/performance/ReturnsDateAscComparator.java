package com.lorrerel.core.portfolio.performance;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.ReturnsDateItem;

import java.util.Comparator;

/**
 * Passes second's timestamp before first's, the reverse of ReturnsDateDescComparator.
 */
public final class ReturnsDateAscComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(Long.valueOf(((ReturnsDateItem)second).getPortfolioReturnsData().getTimestamp()), Long.valueOf(((ReturnsDateItem)first).getPortfolioReturnsData().getTimestamp()));
    }
}
