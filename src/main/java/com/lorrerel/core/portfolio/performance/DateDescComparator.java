/*
 * Orders growth items by their growth data id, largest first. The id is read as epoch
 * milliseconds, so the newest points come first and the order is the reverse of the ascending
 * comparator.
 */
package com.lorrerel.core.portfolio.performance;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.GrowthDateItem;

import java.util.Comparator;

public final class DateDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Long.valueOf(((GrowthDateItem) t2).getPortfolioGrowthData().getId()), Long.valueOf(((GrowthDateItem) t).getPortfolioGrowthData().getId()));
    }
}
