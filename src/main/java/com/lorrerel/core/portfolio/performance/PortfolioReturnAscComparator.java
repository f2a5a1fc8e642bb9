/*
 * Orders ReturnsDateItem elements by period return with the arguments swapped, so larger values
 * come first: returns 2.0 and 5.0 sort as 5.0, 2.0.
 */
package com.lorrerel.core.portfolio.performance;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.ReturnsDateItem;

import java.util.Comparator;

public final class PortfolioReturnAscComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(Double.valueOf(((ReturnsDateItem)second).getPortfolioReturnsData().getValue()), Double.valueOf(((ReturnsDateItem)first).getPortfolioReturnsData().getValue()));
    }
}
