/*
 * Compares two numbers by their values after narrowing each to short.
 */
package com.lorrerel.view.main.order;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ShortComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Narrowing keeps only the low 16 bits, so 65537 becomes 1 and compares equal to 1.
        short shortValue = ((Number) first).shortValue();
        Short valueOf = Short.valueOf(((Number) second).shortValue());
        return ComparisonsKt.compareValues((Comparable) Short.valueOf(shortValue), (Comparable) valueOf);
    }
}
