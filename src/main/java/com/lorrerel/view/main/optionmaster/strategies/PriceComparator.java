package com.lorrerel.view.main.optionMaster.strategies;

import c.b.a_2;

import java.util.Comparator;

/**
 * Comparator for the Double keys of the candidate price map.
 */
public final class PriceComparator<T> implements Comparator<Double> {

    public int compare(Double a, Double b) {
        return a_2.a((Comparable)a, (Comparable)b);
    }
}
