package com.lorrerel.view.main.positions;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.model2.Position3;

import java.util.Comparator;

/**
 * Same ordering as PositionDateComparator: newest open date first, null dates last.
 */
public final class PositionDateReverseComparator<T> implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((Position3) b).getOpenDate(), ((Position3) a).getOpenDate());
    }
}
