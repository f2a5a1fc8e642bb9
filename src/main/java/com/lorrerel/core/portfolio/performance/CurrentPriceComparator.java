/*
 * Orders bindings by their source position's current price, the value buildPriceRow shows;
 * compareValues puts source-less bindings, which have a null price and no price row, ahead of
 * every priced one.
 */
package com.lorrerel.core.portfolio.performance;

import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.Position3;

import java.util.Comparator;

public final class CurrentPriceComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Position3 source;
        Position3 source2;
        source = ((OrderBinding) first).getSource();
        Double secondPrice = null;
        // A binding without a source gives a null price.
        Double firstPrice = source != null ? Double.valueOf(source.getCurrentPrice()) : null;
        source2 = ((OrderBinding) second).getSource();
        if (source2 != null) {
            secondPrice = Double.valueOf(source2.getCurrentPrice());
        }
        // Boxed Double.compareTo is used, so -0.0 ranks below 0.0.
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) firstPrice, (Comparable) secondPrice);
    }
}
