package com.lorrerel.core.portfolio.performance;

import com.lorrerel.profinanceapi.model2.OrderBinding;

import java.util.Comparator;

public final class TargetAllocationComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        double value;
        double value2;
        // getValue is primitive, so both keys are always non-null; a NaN value, which the row
        // shows as no value, still takes part.
        value = ((OrderBinding) obj).getValue();
        Double valueOf = Double.valueOf(value);
        value2 = ((OrderBinding) obj2).getValue();
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) valueOf, (Comparable) Double.valueOf(value2));
    }
}
