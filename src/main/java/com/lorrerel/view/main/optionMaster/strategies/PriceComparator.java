/*
 * Orders boxed Doubles by value using Kotlin's compareValues, which sorts null first.
 */
package com.lorrerel.view.main.optionMaster.strategies;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class PriceComparator<T> implements Comparator<Double> {

    public int compare(Double a, Double b) {
        return ComparisonsKt.compareValues((Comparable)a, (Comparable)b);
    }
}
