/*
 * Orders ReturnsDateItem elements ascending by period return, comparing the first argument to the
 * second: returns 5.0 and 2.0 sort as 2.0, 5.0.
 */
package com.lorrerel.core.portfolio.performance;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.ReturnsDateItem;

import java.util.Comparator;

public final class PortfolioReturnDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(Double.valueOf(((ReturnsDateItem)first).getPortfolioReturnsData().getValue()), Double.valueOf(((ReturnsDateItem)second).getPortfolioReturnsData().getValue()));
    }
}
