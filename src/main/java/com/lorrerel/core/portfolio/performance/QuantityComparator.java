/*
 * Orders bindings by their source position's volume, using the volume's own compareTo; a binding
 * with no source gives null, which compareValues ranks below every volume, so such rows lead an
 * ascending sort.
 */
package com.lorrerel.core.portfolio.performance;

import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.Position3;

import java.util.Comparator;

public final class QuantityComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Position3 source;
        Position3 source2;
        source = ((OrderBinding) first).getSource();
        Comparable comparable = (Comparable) (source != null ? source.getVolume() : null);
        source2 = ((OrderBinding) second).getSource();
        return kotlin.comparisons.ComparisonsKt.compareValues(comparable, (Comparable) (source2 != null ? source2.getVolume() : null));
    }
}
