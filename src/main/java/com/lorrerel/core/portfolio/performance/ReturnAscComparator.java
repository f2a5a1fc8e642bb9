/*
 * Orders ReturnsAssetItem elements by instrument value with the arguments swapped, so larger
 * values come first: 1.5 and 4.0 sort as 4.0, 1.5.
 */
package com.lorrerel.core.portfolio.performance;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.ReturnsAssetItem;

import java.util.Comparator;

public final class ReturnAscComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(Double.valueOf(((ReturnsAssetItem)second).getPortfolioInstrument().getValue()), Double.valueOf(((ReturnsAssetItem)first).getPortfolioInstrument().getValue()));
    }
}
