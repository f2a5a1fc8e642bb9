/*
 * Orders bindings by getValue(), the target shown by buildTargetRow; boxed Double.compareTo ranks
 * NaN, which that row shows as no_value_one, above every number, infinity included.
 */
package com.lorrerel.core.portfolio.performance;

import com.lorrerel.profinanceapi.model2.OrderBinding;

import java.util.Comparator;

public final class TargetAllocationComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        double value;
        double value2;
        value = ((OrderBinding) first).getValue();
        Double valueOf = Double.valueOf(value);
        value2 = ((OrderBinding) second).getValue();
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) valueOf, (Comparable) Double.valueOf(value2));
    }
}
