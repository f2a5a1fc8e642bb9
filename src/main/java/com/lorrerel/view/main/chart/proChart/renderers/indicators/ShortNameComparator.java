/*
 * Orders IndicatorKind values by comparing their shortName() strings, which means case-sensitive
 * String ordering. Arguments of other types fail the cast.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ShortNameComparator<T> implements Comparator<T> {
    @Override
    public int compare(T o1, T o2) {
        return ComparisonsKt.compareValues((Comparable)((IndicatorKind)o1).shortName(), (Comparable)((IndicatorKind)o2).shortName());
    }
}
