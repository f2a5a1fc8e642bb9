package com.lorrerel.core.portfolio.performance;

import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.Position3;

import java.util.Comparator;

public final class CurrentPriceComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Position3 source;
        Position3 source2;
        source = ((OrderBinding) obj).getSource();
        Double d = null;
        // Despite the names, d2 holds the first binding's price and d holds the second's; a
        // binding without a source gives null.
        Double d2 = source != null ? Double.valueOf(source.getCurrentPrice()) : null;
        source2 = ((OrderBinding) obj2).getSource();
        if (source2 != null) {
            d = Double.valueOf(source2.getCurrentPrice());
        }
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) d2, (Comparable) d);
    }
}
