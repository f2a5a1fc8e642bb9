/*
 * Orders ReturnsAssetItem elements ascending by instrument value. Both doubles are boxed, so
 * Double ordering applies: NaN sorts last and -0.0 sorts before 0.0.
 */
package com.lorrerel.core.portfolio.performance;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.ReturnsAssetItem;

import java.util.Comparator;

public final class AssetReturnComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(Double.valueOf(((ReturnsAssetItem)first).getPortfolioInstrument().getValue()), Double.valueOf(((ReturnsAssetItem)second).getPortfolioInstrument().getValue()));
    }
}
