package com.lorrerel.core.portfolio.performance;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.ReturnsDateItem;

import java.util.Comparator;

/**
 * Compares timestamps of ReturnsDateItem, first then second. ReturnsDateAscComparator passes them
 * reversed.
 */
public final class ReturnsDateDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(Long.valueOf(((ReturnsDateItem)first).getPortfolioReturnsData().getTimestamp()), Long.valueOf(((ReturnsDateItem)second).getPortfolioReturnsData().getTimestamp()));
    }
}
