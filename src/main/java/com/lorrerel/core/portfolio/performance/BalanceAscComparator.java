/*
 * Orders growth items by the price in their portfolio growth data, lowest first. Both arguments
 * are cast to GrowthDateItem before the prices are compared.
 */
package com.lorrerel.core.portfolio.performance;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.GrowthDateItem;

import java.util.Comparator;

public final class BalanceAscComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Double.valueOf(((GrowthDateItem) t).getPortfolioGrowthData().getPrice()), Double.valueOf(((GrowthDateItem) t2).getPortfolioGrowthData().getPrice()));
    }
}
