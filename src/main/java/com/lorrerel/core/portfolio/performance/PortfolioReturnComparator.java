/*
 * Orders ReturnsDateItem elements ascending by period return value; PortfolioReturnColumn uses it
 * as the period ordering for instrument columns.
 */
package com.lorrerel.core.portfolio.performance;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.ReturnsDateItem;

import java.util.Comparator;

public final class PortfolioReturnComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(Double.valueOf(((ReturnsDateItem)first).getPortfolioReturnsData().getValue()), Double.valueOf(((ReturnsDateItem)second).getPortfolioReturnsData().getValue()));
    }
}
