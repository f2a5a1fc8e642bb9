/*
 * Orders growth items by their growth data id, smallest first. GrowthRowFactory turns that id into
 * a Date in epoch milliseconds, so this puts the oldest points first.
 */
package com.lorrerel.core.portfolio.performance;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.GrowthDateItem;

import java.util.Comparator;

public final class DateAscComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Long.valueOf(((GrowthDateItem) t).getPortfolioGrowthData().getId()), Long.valueOf(((GrowthDateItem) t2).getPortfolioGrowthData().getId()));
    }
}
