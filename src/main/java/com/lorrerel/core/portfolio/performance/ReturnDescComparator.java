/*
 * Orders ReturnsAssetItem elements ascending by instrument value, comparing the first to the
 * second: 4.0 and 1.5 sort as 1.5, 4.0, and NaN sorts last.
 */
package com.lorrerel.core.portfolio.performance;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.ReturnsAssetItem;

import java.util.Comparator;

public final class ReturnDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(Double.valueOf(((ReturnsAssetItem)first).getPortfolioInstrument().getValue()), Double.valueOf(((ReturnsAssetItem)second).getPortfolioInstrument().getValue()));
    }
}
