package com.lorrerel.view.main.chart.proChart.renderers.indicators;

import c.b.a_2;

import java.util.Comparator;

/**
 * Orders IndicatorKind values by short name; any other element fails the cast.
 */
public final class ShortNameComparator<T> implements Comparator<T> {
    @Override
    public int compare(T o1, T o2) {
        return a_2.a((Comparable)((IndicatorKind)o1).shortName(), (Comparable)((IndicatorKind)o2).shortName());
    }
}
