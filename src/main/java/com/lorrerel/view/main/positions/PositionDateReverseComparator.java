package com.lorrerel.view.main.positions;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.model2.Position3;

import java.util.Comparator;

/**
 * The reverse of PositionDateComparator: oldest open date first, null dates first.
 */
public final class PositionDateReverseComparator<T> implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((Position3) a).getOpenDate(), ((Position3) b).getOpenDate());
    }
}
